package com.tencent.qqlive.multimedia.tvkplayer.api;

import java.util.List;

/**
 * Stand-in for the old Tencent video SDK's video info from its server under its later package name
 * (com.tencent.qqlive.multimedia.tvkplayer.api.TVKNetVideoInfo; the SDK is not served). The stand-in player never
 * fetches one, so nothing here is filled: getters answer null.
 */
public class TVKNetVideoInfo {
    private DefnInfo curDefinition;
    private List<DefnInfo> definitionList;

    public DefnInfo getCurDefinition() {
        return curDefinition;
    }

    public List<DefnInfo> getDefinitionList() {
        return definitionList;
    }

    /** One definition (stream quality) of the video: its key and its display name. */
    public static class DefnInfo {
        private String defn;
        private String defnName;

        public String getDefn() {
            return defn;
        }

        public String getDefnName() {
            return defnName;
        }
    }
}
