/*
 * Base class for background HTTP calls: a caller runs a subclass with a VBundle, doInBackground
 * stamps the last-interaction time and hands the bundle to the subclass's request(bundle), and
 * onPostExecute passes that same bundle to the listener. Subclasses can use the protected
 * request(url, ...) helper, which opens a connection through getConnection, streams the body into
 * a given OutputStream and reports the outcome twice: as a returned CommunicationCode ordinal, and
 * in the bundle's ResponseData and ResponseResult keys. getConnection prepares a process-wide
 * cookie store and a fallback TLS factory once through generateOnce, and after an HTTPS handshake
 * failure it retries once with that factory. cancelRequest disconnects the current connection
 * before cancelling the task, and getLearnStatusCode maps server result strings to
 * CommunicationCode ordinals.
 */
package com.midavex.mcsidekicksdk.comunicate;

import android.os.AsyncTask;

import com.midavex.mcsidekicksdk.Interface.onAPIRequestListener;
import com.midavex.mcsidekicksdk.R;
import com.midavex.mcsidekicksdk.app.VActivity;
import com.midavex.mcsidekicksdk.app.VApplication;
import com.midavex.mcsidekicksdk.data.VBundle;
import com.midavex.mcsidekicksdk.data.VEnum;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public abstract class VAPIRequest extends AsyncTask<VBundle, Integer, VBundle>
{
	/**
	 * Integer result codes; apart from success, each is written as a sum, so system_error equals
	 * 101 and restricted_feature equals 127.
	 */
	public static final int success										=	0;
	public static final int system_error 								=	100+1;
	public static final int face_not_present 							=	108+1;
	public static final int invalid_user_pass 							=	117+1;
	public static final int server_busy 								=	123+1;
	public static final int kicked_by_server 							=	124+1;
	public static final int user_inactive 								=	125+1;
	public static final int restricted_feature 							=	126+1;

	/**
	 * Server result strings. Within this class only getLearnStatusCode compares them,
	 * case-insensitively, and it maps eleven of them; any other string falls through to the
	 * general error code.
	 */
	public static final String RESPONSE_CANT_EXECUTE_SAVED_FILTER		=	"ERR0044";
	public static final String RESPONSE_WRONG_ORI						=	"ERR0031";
	public static final String RESPONSE_HOTLIST_EXIST					=	"ERR0030";
	public static final String RESPONSE_ALERT_EXIST						=	"ERR0029";
	public static final String RESPONSE_USER_INACTIVE					=	"ERR0028";
	public static final String RESPONSE_WRONG_PASS						=	"ERR0027";
	public static final String RESPONSE_USER_EXCEED						=	"ERR0026";
	public static final String RESPONSE_INVALID_TYPE_VEHICLE			=	"ERR0025";
	public static final String RESPONSE_EXIST_VEHICLE_LOGON				=	"ERR0024";
	public static final String RESPONSE_SAVE_XML						=	"ERR0023";
	public static final String RESPONE_TIMEOUT_USER	 					=	"ERR0022";
	public static final String RESPONSE_INVALID_VEHICLE					=	"ERR0021";
	public static final String RESPONSE_LA_AUTH_FAILED					=	"ERR0102";
	public static final String RESPONSE_LA_INVALID_USER					=	"ERR0103";
	public static final String RESPONSE_LA_INVALID_INPUT				=	"ERR0104";
	public static final String RESPONSE_LA_INVALID_PARAM				=	"ERR0105";
	public static final String RESPONSE_LA_INVALID_TYPE					=	"ERR0106";
	public static final String RESPONSE_LA_INVALID_PLATE				=	"ERR0107";
	public static final String RESPONSE_LA_END_SESSION					=	"ERR0108";
	public static final String RESPONSE_LA_SEARCHINFO_NULL				=	"ERR0109";
	public static final String RESPONSE_LA_INVALID_SSID					=	"ERR0110";
	public static final String RESPONSE_LA_SS_EXISTED					=	"ERR0111";
	public static final String RESPONSE_LA_UNKNOWN						=	"ERR0101";
	public static final String RESPONSE_LA_CONNECTION_FAIL				=	"ERR0112";
	public static final String RESPONSE_LA_MERGE_OVERDISTANCE			=	"ERR0113";
	public static final String RESPONSE_LA_SS_NOTEXISTED				=	"ERR0114";
	public static final String RESPONSE_LA_SENDMAILFAILED				=	"ERR0115";
	public static final String RESPONSE_LA_INVALID_MOAB_SETTING			=	"ERR0116";
	public static final String RESPONSE_LA_OUT_OF_INDEX					=	"ERR0117";
	public static final String RESPONSE_STAKEOUT_INVALID_USER			=	"ERR0203";
	public static final String RESPONSE_STAKEOUT_INVALID_INPUT			=	"ERR0204";
	public static final String RESPONSE_STAKEOUT_INVALID_PARAMS			=	"ERR0205";
	public static final String RESPONSE_STAKEOUT_INVALID_TYPE			=	"ERR0206";
	public static final String RESPONSE_STAKEOUT_INVALID_PLATE			=	"ERR0207";
	public static final String RESPONSE_STAKEOUT_END_SESSION			=	"ERR0208";
	public static final String RESPONSE_STAKEOUT_SEARCH_INFO_NULL		=	"ERR0209";
	public static final String RESPONSE_STAKEOUT_INVALID_SSID			=	"ERR0210";
	public static final String RESPONSE_STAKEOUT_SS_EXIXTED				=	"ERR0211";
	public static final String RESPONSE_STAKEOUT_AUTH_FAILED			=	"ERR0202";
	public static final String RESPONSE_STAKEOUT_MERGE_OVERDISTANCE		=	"ERR0213";
	public static final String RESPONSE_STAKEOUT_CONNECTION_FAIL		=	"ERR0212";
	public static final String RESPONSE_STAKEOUT_SS_NOT_EXISTED			=	"ERR0214";
	public static final String RESPONSE_STAKEOUT_INVALID_MOAB_SETTING	=	"ERR0216";
	public static final String RESPONSE_STAKEOUT_UNKNOWN				=	"ERR0201";
	public static final String RESPONSE_STAKEOUT_OUT_OF_INDEX			=	"ERR0217";
	public static final String RESPONSE_STAKEOUT_TAB_ID_NOT_FOUND		=	"ERR0218";
	public static final String RESPONSE_STAKEOUT_REPORT_COMMON_SUCCESS	=	"ERR0219";
	public static final String RESPONSE_STAKEOUT_INVALID_COMMON_TAB		=	"ERR0220";
	public static final String RESPONSE_EXIST_USER_LOGON				=	"ERR0009";
	public static final String RESPONSE_FOLDER_NOT_EXIST				=	"ERR0011";
	public static final String RESPONSE_INVALID_AGENCY					=	"ERR0012";
	public static final String RESPONSE_CANNOT_DELETE_FILE				=	"ERR0013";
	public static final String RESPONSE_PERMISSION_RESTRICT				=	"ERR0036";
	public static final String RESPONSE_LOGIN_SERVICE_NOT_AVAILABLE		=	"ERR0221";
	public static final String RESPONSE_INVALID_ORI						=	"ERR0038";
	public static final String RESPONSE_LOGIN_EXIST						=	"ERR0039";
	public static final String RESPONSE_SAVED_FILTER_EXIST				=	"ERR0040";
	public static final String RESPONSE_INVALID_USER					=	"ERR0010";
	public static final String RESPONSE_DELETE_FILE_SUCCESS				=	"ERR0014";
	public static final String RESPONSE_NO_FILE  						=	"ERR0001";
	public static final String RESPONSE_OLD_VER  						=	"ERR0006";
	public static final String RESPONSE_NEW_VERSION						=	"ERR0007";
	public static final String RESPONSE_INVALID_TOKEN  					=	"ERR0008";
	public static final String RESPONSE_LOAD_XML  						=	"ERR0005";
	public static final String RESPONSE_CON_ERR							=	"ERR0004";
	public static final String RESPONSE_TIMEOUT  						=	"ERR0003";
	public static final String RESPONSE_SUCCESS  						=	"ERR0000";
	/**
	 * The most recent connection opened by request(url, ...); it is written on the background
	 * thread and read by cancelRequest from the caller's thread, so it can be null before the
	 * first call.
	 */
	protected HttpURLConnection m_pUrlConnection;
	protected VActivity m_pActivity;
	protected VApplication m_pApplication;
	/**
	 * Receives step, receiving and completed callbacks, which AsyncTask delivers on the UI thread;
	 * every call checks for null first.
	 */
	onAPIRequestListener m_pListener;
	/**
	 * Relative paths; request(url, ...) adds only a missing scheme, so the caller joins them to a
	 * host. Those ending in '?' are meant to have a query string appended.
	 */
	public static final String URLLogin = "/Logon.aspx?";
	public static final String URLLoginACK = "/LogonACK.aspx?";
	public static final String URLLogout = "/Logout.aspx?";
	public static final String URLUploadFace = "/api/Uploadxml.aspx?";
	public static final String URLLoginFace = "/api/Login.aspx?";
	public static final String URLUploadPlate = "/UpLoadEvent.aspx?";

	public final String AliasFaceSearch = "/fsmobilenf";
	public final String LocationGetBaseUpload = "/api/uploadinfo.aspx?";
	public final String LocationGetBase = "/api/getbaselist.aspx?";
	public final String LocationGetWebVersion = "/api/getversion.aspx";
	protected final String LocationGetCounty = "/api/getcounty.aspx?";
	protected final String LocationGetMSA = "/api/getmsa.aspx?";
	protected final String LocationGetState = "/api/getState.aspx?";

	public VAPIRequest(VApplication app, VActivity activity, onAPIRequestListener listener)
	{
		m_pApplication = app;
		m_pActivity = activity;
		m_pListener = listener;
	}

	/**
	 * Filled once by generateOnce; sf and hostnameVerifier are used only when getConnection is
	 * called with forceUseCustomSSL set.
	 */
	CookieManager cookieManager;
	HostnameVerifier hostnameVerifier;
	KeyStore trustStore;
	boolean setCookie;
	MySSLSocketFactory sf;

	/**
	 * Runs its body once per instance, because cookieManager is assigned first and checked on
	 * entry. It reuses the process-wide default CookieManager, installing one if none is set, so
	 * every HttpURLConnection in the app shares and resends cookies.
	 */
	void generateOnce(){
		if(cookieManager!=null){
			return;
		}
		try {
			CookieHandler currentHandler = CookieHandler.getDefault();
			if (currentHandler instanceof CookieManager) {
				cookieManager = (CookieManager) currentHandler;
			} else {
				cookieManager = new CookieManager();
				CookieHandler.setDefault(cookieManager);
			}

			// load(null, null) creates an empty in-memory keystore; it goes only to the Apache
			// superclass, while the TLS context inside MySSLSocketFactory uses the platform's
			// default trust managers.
			trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			trustStore.load(null, null);
			sf = new MySSLSocketFactory(trustStore);
			sf.setHostnameVerifier(MySSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

			// Captures the platform default verifier so connections forced onto the custom factory
			// still check host names with it.
			hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected VBundle doInBackground(VBundle... params)
	{
		// Stamped before anything else, even when the bundle is null, so the stored time marks the
		// start of every request attempt.
		m_pApplication.putLong("LastInteraction", System.currentTimeMillis());
		VBundle bundle = params[0];
		
		// A null bundle skips the network entirely and still reaches onPostExecute, as a fresh
		// bundle whose ResponseData is null.
		if (bundle==null)
		{
			bundle = new VBundle();
			bundle.putString("ResponseData", null);
			return bundle;
		}
		
		// The subclass writes its results into this same bundle; its boolean result is ignored, so
		// callers must read the outcome from the bundle.
		request(bundle);
		
		return bundle;
	}

	@Override
	protected void onProgressUpdate(Integer... values)
	{
		// Progress convention: publishProgress(0, n) reports step n and needs two values, while
		// publishProgress(k) with k other than 0 reports receiving k.
		if (values[0]==0)
		{
			if (m_pListener!=null) m_pListener.step(this, values[1]);
		}
		else
		{
			if (m_pListener!=null) m_pListener.receiving(this, values[0]);
		}
	}

	@Override
	protected void onPostExecute(VBundle bundle)
	{
		if (m_pListener!=null) m_pListener.completed(this, bundle);
	}
		
	protected abstract boolean request(VBundle bundle);
	
	/**
	 * Joins the directory and the class name with no separator, so TemporaryDirectory must end
	 * with one; a subclass named LoginRequest gets "<dir>LoginRequest.xml", and two running
	 * instances of one subclass share that file.
	 */
	protected String getServiceTemporaryPath()
	{
		return m_pApplication.getString("TemporaryDirectory")+getClass().getSimpleName()+".xml";
	}
	protected String getServiceTemporaryPathJson()
	{
		return m_pApplication.getString("TemporaryDirectory")+getClass().getSimpleName()+".json";
	}
	/**
	 * Reads RequestTimeout in seconds and GetCookie from the bundle. On failure it writes
	 * ResponseData and sets ResponseResult to GeneralError, but returns a more specific code. The
	 * success path writes neither key.
	 */
	protected int request(String url, OutputStream outputStream, byte[] content, VBundle bundle)
	{
		int timeout = bundle.getInt("RequestTimeout");

		// Only the connect timeout uses this value; RequestTimeout 30 gives 30000 ms, and 0
		// becomes 60000 ms below.
		timeout=timeout*1000;
		{
			if (timeout==0)
			{
				timeout = 60*1000;
			}
			String lowerUrl=url.toLowerCase();
			if (!lowerUrl.contains("http://")&&!lowerUrl.contains("https://")){
				url="http://"+url;
			}
			InputStream inputStream = null;

			int res = 0;
			try {
				m_pUrlConnection = getConnection(url, timeout,false, content);
			}catch (Exception e){
				// Every exception from getConnection, a handshake failure after the retry
				// included, gets the same localized network-error text.
				bundle.putString("ResponseData", m_pActivity.getString(R.string.ret_code_network_error));
				bundle.putInt("ResponseResult", VEnum.CommunicationCode.GeneralError.ordinal());
				return VEnum.CommunicationCode.ConnectionFailed.ordinal();
			}

			try
			{
				// For a request without content this call sends it; when content was given,
				// getConnection has already written the body.
				int code =m_pUrlConnection.getResponseCode();

				if (code!=HttpURLConnection.HTTP_OK)
				{
					bundle.putString("ResponseData", m_pUrlConnection.getResponseMessage());
					bundle.putInt("ResponseResult", VEnum.CommunicationCode.GeneralError.ordinal());
					// The error stream is closed before disconnect, and any failure in doing so is
					// ignored so that the ConnectionFailed result still comes back.
					try{InputStream errorStream = m_pUrlConnection.getErrorStream(); if (errorStream!=null) errorStream.close();}catch(Exception i){}
					m_pUrlConnection.disconnect();
					return VEnum.CommunicationCode.ConnectionFailed.ordinal();
				}
				else if(bundle.getBoolean("GetCookie")) {
					String cookie = getCookie(m_pUrlConnection);
					if(cookie!=null && cookie.length()>0) {
						m_pApplication.putString("Cookie", cookie);
					}
				}
			} catch (Exception e)
			{
				bundle.putString("ResponseData", e.getMessage());
				bundle.putInt("ResponseResult", VEnum.CommunicationCode.GeneralError.ordinal());
				return VEnum.CommunicationCode.ConnectionFailed.ordinal();
			}
			try
			{
				// create an input stream
				inputStream =  new BufferedInputStream(m_pUrlConnection.getInputStream());
				// With a null outputStream the body is never read, yet the call still returns
				// ConnectionSuccess once the input stream opens.
				if (outputStream!=null)
				{
					byte[] data = new byte[1024];
					int readBytes;
					try
					{
						while ((readBytes = inputStream.read(data)) != -1)
						{
							outputStream.write(data, 0, readBytes);
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
						bundle.putString("ResponseData", e.getMessage());
						bundle.putInt("ResponseResult", VEnum.CommunicationCode.GeneralError.ordinal());
						return VEnum.CommunicationCode.ConnectionReadInput.ordinal();
					}
				}
				// This return still passes through finally, which can replace it with the cancel
				// code.
				return VEnum.CommunicationCode.ConnectionSuccess.ordinal();
			} catch (Exception e)
			{
				e.printStackTrace();
				bundle.putString("ResponseData", e.getMessage());
				bundle.putInt("ResponseResult", VEnum.CommunicationCode.GeneralError.ordinal());
				// Stored rather than returned so the finally block can close the stream and check
				// for cancellation before res is used.
				res = VEnum.CommunicationCode.ConnectionFailed.ordinal();
			}
			finally
			{
				if (inputStream != null)
				{
					try
					{
						inputStream.close();
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				// a cancelled task always reports cancel, whatever the outcome above
				if (isCancelled())
				{
					return VEnum.CommunicationCode.ret_code_cancel.ordinal();
				}
			}
			return res;
		}
	}

	void printRequestHeader(HttpURLConnection conn){
		// getRequestProperties throws IllegalStateException once the connection is connected, so
		// this works only before the request is sent.
		final Map<String, List<String>> headerFields = conn.getRequestProperties();

		final Set<String> headerFieldsSet = headerFields.keySet();
		final Iterator<String> hearerFieldsIter = headerFieldsSet.iterator();

		while (hearerFieldsIter.hasNext()) {

			final String headerFieldKey = hearerFieldsIter.next();
			if(headerFieldKey!=null){
				System.out.println("Request - " + headerFieldKey + " : " + conn.getRequestProperty(headerFieldKey));
			}
		}
	}
	void printResponseHeader(HttpURLConnection conn){

		try {
			// The status line appears under a null key in getHeaderFields, which is why null keys
			// are skipped; any exception is swallowed, so this only prints.
			final Map<String, List<String>> headerFields = conn.getHeaderFields();

			final Set<String> headerFieldsSet = headerFields.keySet();
			final Iterator<String> hearerFieldsIter = headerFieldsSet.iterator();

			while (hearerFieldsIter.hasNext()) {

				final String headerFieldKey = hearerFieldsIter.next();
				if (headerFieldKey != null) {
					System.out.println("Response - " + headerFieldKey + " : " + conn.getHeaderField(headerFieldKey));
				}
			}
		}catch(Exception e){
		}
	}
	/**
	 * Returns the first Cookie or Set-Cookie key met in map order, matched case-insensitively, and
	 * getHeaderField gives only the last value for that key; it returns null when neither key is
	 * present or on any exception.
	 */
	String getCookie(HttpURLConnection conn){
		try {
			final Map<String, List<String>> headerFields = conn.getHeaderFields();
			final Set<String> headerFieldsSet = headerFields.keySet();
			final Iterator<String> hearerFieldsIter = headerFieldsSet.iterator();
			while (hearerFieldsIter.hasNext()) {
				final String headerFieldKey = hearerFieldsIter.next();
				if (headerFieldKey != null) {
					if (headerFieldKey.compareToIgnoreCase("Cookie") == 0 || headerFieldKey.compareToIgnoreCase("Set-Cookie") == 0) {
						return conn.getHeaderField(headerFieldKey);
					}
				}
			}
		}catch(Exception e){
		}
		return null;
	}
	/**
	 * Returns a connection whose body, if any, is already written. Without content, an HTTPS
	 * request is sent here, while a plain HTTP one is sent later by getResponseCode in
	 * request(url, ...). Failures disconnect and rethrow.
	 */
	HttpURLConnection getConnection(String url, int timeout, boolean forceUseCustomSSL, byte[] content)throws Exception
	{
		HttpURLConnection conn=null;
		try {
			generateOnce();

			conn = (HttpURLConnection) new URL(url).openConnection();

			conn.setConnectTimeout(timeout);

			if(content!=null){
				conn.setDoOutput(true);
				// A chunk length of 0 selects the default chunk size; the Content-Length header is
				// set alongside it.
				conn.setChunkedStreamingMode(0);
				conn.setRequestProperty("Content-Type", "application/octet-stream");
				conn.setRequestProperty("Content-Length", "" + content.length);
			}

			if(conn instanceof HttpsURLConnection) {


				if(forceUseCustomSSL){
					((HttpsURLConnection) conn).setSSLSocketFactory(sf.getSocketFactoryEx());
					((HttpsURLConnection) conn).setHostnameVerifier(hostnameVerifier);
					if(content!=null){

						try {
							conn.connect();

							// Closing the stream finishes the chunked body; any failure
							// disconnects the connection and rethrows it.
							OutputStream os = new BufferedOutputStream(conn.getOutputStream());
							os.write(content);
							os.close();
						}catch (Exception e){
							try{conn.disconnect();}catch(Exception i){}
							throw e;
						}
					}
				}else{

					try {
						if (content != null) {
							conn.connect();

							OutputStream os = new BufferedOutputStream(conn.getOutputStream());
							os.write(content);
							os.close();
						} else {
							// Forcing the exchange here makes an HTTPS handshake failure surface
							// inside this method, where it can fall back to the custom factory;
							// done later in request(url, ...), it would only be reported.
							int responseCode = conn.getResponseCode();//Send request now and get the response
							System.out.println("Response Code : " + responseCode);
						}

					}catch(SSLHandshakeException eew){
						// retry with the custom SSL setup
						conn = getConnection(url, timeout, true, content);

					}catch (Exception e){
						try{conn.disconnect();}catch(Exception i){}
						throw e;
					}
				}
			}else{
				// For plain HTTP without content nothing is sent yet, so request(url, ...)
				// triggers the exchange.
				if(content!=null){

					try {
						conn.connect();

						OutputStream os = new BufferedOutputStream(conn.getOutputStream());
						os.write(content);
						os.close();
					}catch (Exception e){
						try{conn.disconnect();}catch(Exception i){}
						throw e;
					}
				}
			}
		}catch(SSLHandshakeException eew){
			// A failure on the forced path is rethrown rather than retried, so the recursion is at
			// most one level deep.
			if(forceUseCustomSSL){
				throw eew;
			}
			conn = getConnection(url, timeout, true, content);

		}catch(Exception e){
			// conn is still null if the URL could not be built; the resulting NullPointerException
			// is swallowed so the original exception is rethrown.
			try{conn.disconnect();}catch(Exception i){}
			throw e;
		}
		return conn;
	}

	/**
	 * Disconnecting first makes a blocking connect or read on the background thread fail, and the
	 * cancelled flag then makes request(url, ...) return ret_code_cancel from its finally block; a
	 * null connection is ignored.
	 */
	public boolean cancelRequest(boolean mayInterruptIfRunning){
		try{m_pUrlConnection.disconnect();}catch(Exception e){}
		return cancel(mayInterruptIfRunning);
	}

	/**
	 * resp must be non-null, since compareToIgnoreCase is called on it. Matching ignores case, so
	 * "err0003" yields ret_code_timed_out, and any unmatched string yields ret_code_general_error.
	 */
	int getLearnStatusCode(String resp)
	{
		if (resp.compareToIgnoreCase(RESPONSE_SUCCESS)==0)
			return VEnum.CommunicationCode.ret_code_success.ordinal();
		if (resp.compareToIgnoreCase(RESPONSE_TIMEOUT)==0)
			return VEnum.CommunicationCode.ret_code_timed_out.ordinal();
		if (resp.compareToIgnoreCase(RESPONSE_LOAD_XML)==0)
			return VEnum.CommunicationCode.ret_code_invalid_input.ordinal();

		if (resp.compareToIgnoreCase(RESPONSE_INVALID_TOKEN)==0)
			return VEnum.CommunicationCode.ret_code_invalid_token.ordinal();

		if (resp.compareToIgnoreCase(RESPONSE_EXIST_USER_LOGON)==0)
			return VEnum.CommunicationCode.ret_code_other_user_login.ordinal();

		if (resp.compareToIgnoreCase(RESPONSE_INVALID_USER)==0)
			return VEnum.CommunicationCode.ret_code_invalid_user.ordinal();

		if (resp.compareToIgnoreCase(RESPONSE_WRONG_PASS)==0)
			return VEnum.CommunicationCode.ret_code_invalid_password.ordinal();

		if (resp.compareToIgnoreCase(RESPONSE_USER_INACTIVE)==0)
			return VEnum.CommunicationCode.ret_code_inactive_user.ordinal();

		if (resp.compareToIgnoreCase(RESPONSE_SAVED_FILTER_EXIST)==0)
			return VEnum.CommunicationCode.ret_code_saved_filter_exist.ordinal();

		if (resp.compareToIgnoreCase(RESPONSE_CANT_EXECUTE_SAVED_FILTER)==0)
			return VEnum.CommunicationCode.ret_code_cant_search_saved_filter.ordinal();

		if (resp.compareToIgnoreCase(RESPONSE_CON_ERR)==0)
			return VEnum.CommunicationCode.ret_code_server_conection_error.ordinal();

		return VEnum.CommunicationCode.ret_code_general_error.ordinal();
	}
	/**
	 * Keeps the Apache factory's type, but every socket it creates comes from a TLS SSLContext
	 * built on the platform's default trust managers; getSocketFactoryEx exposes the same factory
	 * in the javax form that HttpsURLConnection accepts.
	 */
	public static class MySSLSocketFactory extends SSLSocketFactory {
		SSLContext sslContext = SSLContext.getInstance("TLS");

		public MySSLSocketFactory(KeyStore truststore)
				throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
			super(truststore);

			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Passing a null keystore makes the factory use the system default trust store, not
			// the keystore given to the constructor.
			trustManagerFactory.init((KeyStore) null);
			TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

			// No key managers means no client certificate is offered, and a null SecureRandom
			// selects the default source.
			sslContext.init(null, trustManagers, null);
		}

		@Override
		public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
			return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		}

		@Override
		public Socket createSocket() throws IOException {
			return sslContext.getSocketFactory().createSocket();
		}

		public javax.net.ssl.SSLSocketFactory getSocketFactoryEx(){
			return sslContext.getSocketFactory();
		}
	}


	public static String getErrorMessage(int code, VApplication pApplication){
		return "";
	}
}
