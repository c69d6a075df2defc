/*
 * Exports each row of a cursor passed in the request bundle as its own XML file. request picks the
 * target folder and then walks the cursor from its first row to its last. For each row, readInfo
 * copies the columns into a ScanMultiInfo, toXML builds the upload document, and the result is
 * written under a new GUID file name. The folder is joined straight to the file name, so it needs
 * its own trailing separator.
 */
package com.midavex.mcsidekicksdk.comunicate;

import android.database.Cursor;
import android.text.TextUtils;

import com.midavex.mcsidekicksdk.Interface.MCSideKickSDKInterface;
import com.midavex.mcsidekicksdk.Interface.onAPIRequestListener;
import com.midavex.mcsidekicksdk.app.VActivity;
import com.midavex.mcsidekicksdk.app.VApplication;
import com.midavex.mcsidekicksdk.data.ScanMultiInfo;
import com.midavex.mcsidekicksdk.data.VBundle;
import com.midavex.mcsidekicksdk.utilities.DfcGlobalFunctions;

public class MCExportXML extends VAPIRequest{

	public MCExportXML(VApplication pApplication, VActivity pActivity,
			onAPIRequestListener pListener) {
		super(pApplication, pActivity, pListener);
	}

	
	@Override
	protected boolean request(VBundle pBundle) {
		// String.valueOf turns a missing entry into the text "null", so that literal is checked
		// along with the empty string.
		String strRequestFolder=String.valueOf(pBundle.get("RequestPathFolder"));
		if("null".equalsIgnoreCase(strRequestFolder)||TextUtils.isEmpty(strRequestFolder))
			strRequestFolder=m_pApplication.getString("DataDirectory");	
		Cursor pCursor=((Cursor) pBundle.get("RequestDatabase"));

		// On an empty cursor isAfterLast is true straight away, so the loop never runs and no file
		// is written.
		pCursor.moveToFirst();
		while (pCursor.isAfterLast() == false) {	      
			ScanMultiInfo pInfo=readInfo(pCursor);
			String Content=toXML(pInfo,String.valueOf(6));
			String strFilePath=strRequestFolder+DfcGlobalFunctions.createGUID()+".xml";
			DfcGlobalFunctions.writeTextFile(strFilePath, Content);
			pCursor.moveToNext();
		}
		return true;
	}

	/**
	 * Reads the current row by column name. If any lookup or read throws, the trace is printed and
	 * the partly filled info is still returned, with the remaining fields left at their defaults.
	 */
	private ScanMultiInfo readInfo(Cursor pCursor){
		ScanMultiInfo pInfo=new ScanMultiInfo();
		try
		{
			pInfo.EventID=pCursor.getString(
					pCursor.getColumnIndex(
							"EventID"));
			pInfo.DateTime= pCursor.getString(
					pCursor.getColumnIndex(
							"DateTime"));
			pInfo.PlateImage= pCursor.getString(
					pCursor.getColumnIndex(
							"PlateImage"));
			pInfo.CarImage= pCursor.getString(
					pCursor.getColumnIndex(
							"CarImage"));
			pInfo.OutputValue= pCursor.getString(
					pCursor.getColumnIndex(
							"OutputValue"));
			pInfo.Longitude=pCursor.getString(
					pCursor.getColumnIndex(
							"Longitude"));
			pInfo.Latitude=pCursor.getString(
					pCursor.getColumnIndex(
							"Latitude"));
		}catch (Exception e) {
			e.printStackTrace();
		}
		return pInfo;
	}

	/**
	 * Builds a one-record PlateUpload document with the given version and the device time zone cut
	 * down to its signed offset.
	 */
	private String toXML(ScanMultiInfo pInfo,String Version){
		String result=null;
		String strTimeZone=MCSideKickSDKInterface.getTimezone();
		// keep only the signed offset part, without the colon (e.g. "+0530")
		strTimeZone=strTimeZone.substring(
				strTimeZone.indexOf(strTimeZone.contains("-")
						?"-":"+"),strTimeZone.length()).replace(
								":", 
								""
				);
		result= "<PlateUpload CDType=\"CDF\" User=\"\" Client=\"\" Version=\""+Version+"\" Update=\"0\" TimeZone=\""+strTimeZone+"\" ImageType=\"Base64\">";
		result+="<InfoCar>";
		result+="<Record>";
		result+="<EventID>"+pInfo.EventID+"</EventID>";
		result+="<OutputValue>"+pInfo.OutputValue+"</OutputValue>";
		result+="<X>"+pInfo.Latitude+"</X>";
		result+="<Y>"+pInfo.Longitude+"</Y>";
		result+="<Datetime>"+pInfo.DateTime+"</Datetime>";
		result+="<PlateImage>"+pInfo.PlateImage+"</PlateImage>";
		result+="<CarImage>"+pInfo.CarImage+"</CarImage>";
		result+="</Record>";
		result+="</InfoCar>";
		result+="</PlateUpload>";
		return result;
	}
}
