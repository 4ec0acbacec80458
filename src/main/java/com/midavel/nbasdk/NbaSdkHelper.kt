/*
 * Sets up and hands out the SibManager network client: init starts it with the sib_config
 * resource, attaches a StatsInABox, sets the zh_CN locale and the CNBA profile, and stores the
 * resulting base URL so callers can swap it with setBaseUrl and restore it with resetBaseUrl.
 */
package com.midavel.nbasdk

import android.annotation.SuppressLint
import android.app.Application
import com.midavel.sib.SibManager
import com.midavel.sib.network.StatsInABox

object NbaSdkHelper {
    private var application: Application? = null
    private var baseUrl:String = ""
    @SuppressLint("WrongConstant")
    fun init(application: Application){
        this.application = application
        // Any exception during setup is printed and swallowed, leaving baseUrl empty if the
        // failure came before the URL was read.
        try{
            SibManager.start(R.xml.sib_config, application.applicationContext)
            SibManager.getInstance().attach(StatsInABox.Builder().build())
            SibManager.getInstance().switchNetworkLocale("zh_CN")
            SibManager.getInstance().setClientProfile(SibManager.ClientProfile.CNBA)
            SibManager.getInstance().networkInterface
            baseUrl = SibManager.getInstance().baseURL
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    fun resetBaseUrl(){
        SibManager.getInstance().setBaseURL(baseUrl)
    }
    fun setBaseUrl(source:String){
        // Keeps the current URL for resetBaseUrl when init could not read it.
        if (baseUrl.isEmpty()) baseUrl = SibManager.getInstance().baseURL
        SibManager.getInstance().setBaseURL(source)
    }
    @SuppressLint("WrongConstant")
    fun getNetwork(): StatsInABox {
        // If reading the interface throws, the manager is stopped, restarted from the stored
        // application context without the config resource, and configured again as in init.
        return try {
            SibManager.getInstance().networkInterface
        }catch (e:Exception){
            try{
                SibManager.stop()
            }catch (e:Exception){
                e.printStackTrace()
            }
            SibManager.start(application?.applicationContext)
            SibManager.getInstance().attach(StatsInABox.Builder().build())
            SibManager.getInstance().switchNetworkLocale("zh_CN")
            SibManager.getInstance().setClientProfile(SibManager.ClientProfile.CNBA)
            SibManager.getInstance().networkInterface
        }
    }
}
