/*
 * Header data of a match detail screen, read through getters on the nested Data: the left and
 * right teams' ids, names, badges, scores, win-loss records, urls and series figures, plus period,
 * type, quarter text, start date and hour, venue, and live and pay settings. Every field of Data
 * is a String, so scores and records must be parsed before any arithmetic. hasLiveText starts as
 * "1" and both series fields start empty; every other field stays null until set.
 */
package com.tencent.nbagametime.model.beans;

public class MatchDetailHeaderBean extends BaseBean {

    /**
     * Has a getter but no setter, and nothing in this class assigns it, so it is null unless
     * filled from outside by reflection.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Most fields have a getter and a setter; targetId, webUrl, isPay and liveType have getters
     * only.
     */
    public static class Data {
        private String leftId;
        private String leftName;
        private String rightId;
        private String rightName;
        private String leftBadge;
        private String rightBadge;
        /**
         * Goals, wins and losses are digit strings such as "50" and "32"; parse them before
         * comparing, since as strings "9" sorts after "10".
         */
        private String leftGoal;
        private String rightGoal;
        private String matchPeriod;
        private String matchType;
        private String quarterDesc;
        private String startDate;
        private String startHour;
        private String venue;
        private String desc;
        private String leftWins;
        private String leftLosses;
        private String rightWins;
        private String rightLosses;
        /**
         * Defaults to "1", so a header built without this value still reports live text; only
         * setHasLiveText or a parser can change it.
         */
        private String hasLiveText="1";
        private String leftUrl;

        public String getLeftId() {
            return leftId;
        }

        public String getLeftName() {
            return leftName;
        }

        public String getLeftBadge() {
            return leftBadge;
        }

        public String getLeftGoal() {
            return leftGoal;
        }

        public String getRightId() {
            return rightId;
        }

        public String getRightName() {
            return rightName;
        }

        public String getRightBadge() {
            return rightBadge;
        }

        public String getRightGoal() {
            return rightGoal;
        }

        public String getMatchPeriod() {
            return matchPeriod;
        }

        public String getMatchType() {
            return matchType;
        }

        public String getQuarterDesc() {
            return quarterDesc;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getStartHour() {
            return startHour;
        }

        public String getVenue() {
            return venue;
        }

        public String getDesc() {
            return desc;
        }

        public String getLeftWins() {
            return leftWins;
        }

        public String getLeftLosses() {
            return leftLosses;
        }

        public String getRightWins() {
            return rightWins;
        }

        public String getRightLosses() {
            return rightLosses;
        }

        public String getLeftUrl() {
            return leftUrl;
        }

        public String getRightUrl() {
            return rightUrl;
        }

        /**
         * Declared after its getter; the position of a field has no effect on the class.
         */
        private String rightUrl;

        public String getHasLiveText() {
            return hasLiveText;
        }

        public void setLeftId(String leftId) {
            this.leftId = leftId;
        }

        public void setLeftName(String leftName) {
            this.leftName = leftName;
        }

        public void setLeftBadge(String leftBadge) {
            this.leftBadge = leftBadge;
        }

        public void setLeftGoal(String leftGoal) {
            this.leftGoal = leftGoal;
        }

        public void setRightId(String rightId) {
            this.rightId = rightId;
        }

        public void setRightName(String rightName) {
            this.rightName = rightName;
        }

        public void setRightBadge(String rightBadge) {
            this.rightBadge = rightBadge;
        }

        public void setRightGoal(String rightGoal) {
            this.rightGoal = rightGoal;
        }

        public void setMatchPeriod(String matchPeriod) {
            this.matchPeriod = matchPeriod;
        }

        public void setMatchType(String matchType) {
            this.matchType = matchType;
        }

        public void setQuarterDesc(String quarterDesc) {
            this.quarterDesc = quarterDesc;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setStartHour(String startHour) {
            this.startHour = startHour;
        }

        public void setVenue(String venue) {
            this.venue = venue;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setLeftWins(String leftWins) {
            this.leftWins = leftWins;
        }

        public void setLeftLosses(String leftLosses) {
            this.leftLosses = leftLosses;
        }

        public void setRightWins(String rightWins) {
            this.rightWins = rightWins;
        }

        public void setRightLosses(String rightLosses) {
            this.rightLosses = rightLosses;
        }

        public void setLeftUrl(String leftUrl) {
            this.leftUrl = leftUrl;
        }

        public void setRightUrl(String rightUrl) {
            this.rightUrl = rightUrl;
        }

        public void setHasLiveText(String hasLiveText) {
            this.hasLiveText = hasLiveText;
        }

		public String getSeriesLeft() {
			return seriesLeft;
		}

		public void setSeriesLeft(String seriesLeft) {
			this.seriesLeft = seriesLeft;
		}

		public String getSeriesRight() {
			return seriesRight;
		}

		public void setSeriesRight(String seriesRight) {
			this.seriesRight = seriesRight;
		}

		/**
		 * Both series fields start as the empty string rather than null, so they can be shown or
		 * joined into text without a null check unless a setter passes null.
		 */
		private String seriesLeft="";
		private String seriesRight="";

		/** The chat room of the match (the legacy match screen's talk tab). */
		private String targetId;
		/**
		 * targetId, webUrl, isPay and liveType have no setters and no initial value, so they read
		 * as null unless a parser fills them by reflection.
		 */
		private String webUrl;
		/** "0": free, "1": paid (league pass). */
		private String isPay;
		private String liveType;

		public String getTargetId() {
			return targetId;
		}

		public String getWebUrl() {
			return webUrl;
		}

		public String getIsPay() {
			return isPay;
		}

		public String getLiveType() {
			return liveType;
		}
    }
}
