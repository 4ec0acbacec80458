/*
 * Hosts an ad landing page by handing its work to a QADLandingPageWrapper. onCreate picks the
 * wrapper: the service handler's splash factory when the launching intent has is_from_splash set
 * and a handler exists, and the default wrapper otherwise. finish, destroy, pause, resume and
 * activity results are passed on to the wrapper whenever it is non-null. startActivity lets the
 * wrapper take an intent before the normal launch.
 */
package com.tencent.qqlive.qadcore.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;

public class QADLandingPageActivity extends QADBaseActivity {

    private static final String TAG = "QADLandingPageActivity";
    private QADLandingPageWrapper adLandingPageWrapper;
    private boolean isFromSplash;
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // A missing extra reads as false, which selects the plain wrapper.
        isFromSplash = getIntent().getBooleanExtra("is_from_splash", false);
        
        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        // With no service handler, a splash launch also falls back to the plain wrapper.
        if(isFromSplash && serviceHandler != null){
            adLandingPageWrapper = serviceHandler.createSplashLandingPageWrapper(this);
        }else{
            adLandingPageWrapper = new QADLandingPageWrapper(this);
        }
        
        // The factory's result is not checked at creation, so every forward below tests for null.
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onCreate(savedInstanceState);
        }
    }


    @Override
    public void finish() {
        super.finish();
        // The wrapper is notified after the activity has started finishing.
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes straight to finish() so that the wrapper's finish hook runs.
        finish();
    }


    @Override
    protected void onDestroy() {
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onPause();
        }
        super.onPause();
    }

   
    @Override
    public void startActivity(Intent intent) {
        // The wrapper returns true when it has handled the intent itself; otherwise, or with no
        // wrapper, the normal launch happens.
        boolean handled = adLandingPageWrapper != null ? adLandingPageWrapper.startActivity(intent) : false;
        if (!handled) {
            super.startActivity(intent);
        }
    }
	
	
}
