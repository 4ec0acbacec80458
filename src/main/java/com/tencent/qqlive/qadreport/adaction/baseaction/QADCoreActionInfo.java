/*
 * Holds the data an ad click action needs: the action item and its type, share item, ids, effect
 * report and flags that shape handling. Handlers read these public fields directly, and
 * setWebviewType creates any missing AdActionItem or AdH5UrlItem before writing, so it works on a
 * fresh instance.
 */
package com.tencent.qqlive.qadreport.adaction.baseaction;

import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdH5UrlItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;

import java.util.Map;

public class QADCoreActionInfo {

    public AdActionItem adActionItem = null;
    /**
     * Code that QAdActionHandlerFactory switches on to pick the handler class.
     */
    public int eAdActionType;
    public AdShareItem adShareItem = null;
    public String adid = "";
    public boolean isNeedParse = false;
    public int from = 1;
    public AdReport effectReport;
    public String oid;
    public String requestId;
    public String soid;
    public int adType;
    public int landingPageAnimationOrientation = 0;
    public boolean isDownloadWhenNeedParse = false;
    public boolean isNeedShowDialogWhenNeedParse = true;
    public boolean useOpenFailedAction = false;
    /**
     * Left null unless set; handlers copy this reference into their own adExperiment when
     * constructed.
     */
    public Map<String, String> adExperimentMap;
    public boolean isOpenFromDeepLink = false;

    public void setWebviewType(int webviewType) {
        if (this.adActionItem == null) {
            this.adActionItem = new AdActionItem();
        }

        if (this.adActionItem.adH5UrlItem == null) {
            this.adActionItem.adH5UrlItem = new AdH5UrlItem();
        }
        this.adActionItem.adH5UrlItem.webviewType = webviewType;
    }
}
