/*
 * Starts the engine. The constructor stores an engine type, and request marks the application as
 * initialised, picks the configuration file for that type, calls initAPI and stores its result
 * code in the bundle under "ResponseResult", then returns false.
 */
package com.midavex.mcsidekicksdk.comunicate;

import com.midavex.mcsidekicksdk.Interface.MCSideKickSDKInterface;
import com.midavex.mcsidekicksdk.Interface.onAPIRequestListener;
import com.midavex.mcsidekicksdk.app.VActivity;
import com.midavex.mcsidekicksdk.app.VApplication;
import com.midavex.mcsidekicksdk.data.VBundle;
import com.midavex.mcsidekicksdk.utilities.DfcGlobalFunctions;

public class MCInitEngine extends VAPIRequest{
	private int iEngineType;
	public MCInitEngine(VApplication pApplication, VActivity pActivity,
			onAPIRequestListener pListener,int iEngineType) {
		super(pApplication, pActivity, pListener);
		this.iEngineType=iEngineType;
	}

	@Override
	protected boolean request(VBundle pBundle) {
		// The flag is set before initAPI runs and whatever it returns.
		m_pApplication.putBoolean("InitedEngine", true);
		// Any type other than 0 or 1 leaves the name empty, and it is passed to initAPI as is.
		String strEngineName="";
		// 0: high-quality India engine, 1: low-quality India engine
		if(iEngineType==0){
			strEngineName="India_High.ini";
		} else if(iEngineType==1){
			strEngineName="India_Low.ini";
		}

		pBundle.putInt("ResponseResult",
				MCSideKickSDKInterface.initAPI(
						m_pApplication.getString("WorkingDirectory"),
						m_pApplication.getString(
								"IPConfig"),
								strEngineName,
								9,
								DfcGlobalFunctions.getDeviceId()));
		return false;
	}

}
