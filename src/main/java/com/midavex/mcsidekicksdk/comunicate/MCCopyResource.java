/*
 * Request step that copies resources into the application's "WorkingDirectory", using the activity
 * as the context, and then returns true; the bundle passed in is not read.
 */
package com.midavex.mcsidekicksdk.comunicate;

import com.midavex.mcsidekicksdk.Interface.onAPIRequestListener;
import com.midavex.mcsidekicksdk.app.VActivity;
import com.midavex.mcsidekicksdk.app.VApplication;
import com.midavex.mcsidekicksdk.data.VBundle;
import com.midavex.mcsidekicksdk.utilities.DfcGlobalFunctions;

public class MCCopyResource extends VAPIRequest{

	public MCCopyResource(VApplication pApplication, VActivity pActivity,
			onAPIRequestListener pListener) {
		super(pApplication, pActivity, pListener);
	}

	
	@Override
	protected boolean request(VBundle pBundle) {
		DfcGlobalFunctions.copyResources(
				m_pActivity, 
				m_pApplication.getString("WorkingDirectory")
		);
		return true;
	}
}
