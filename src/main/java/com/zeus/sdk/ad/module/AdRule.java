/*
 * Wraps a result object: message and success from BaseData, plus one Rule payload of ad switches
 * and integer thresholds. Rule fields default to false and 0, so a Rule that was never filled
 * reports no ad and no SDK judgement.
 */
package com.zeus.sdk.ad.module;

public class AdRule extends BaseData {

    private Rule data;

    public Rule getData() {
        return data;
    }

    public void setData(Rule data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AdRule{" +
                "message='" + message + '\'' +
                ", success=" + success +
                ", data=" + data +
                '}';
    }

    public static class Rule {
        /**
         * 是否有广告
         */
        private boolean hasAd;
        /**
         * 付费用户判断阈值
         */
        private int payThreshold;
        /**
         * 是否允许sdk判断
         */
        private boolean sdkJudge;
        /**
         * 时间阈值
         */
        private int timeThreshold;
        //用户付费
        private int userPay;
        //推荐比例
        private int recommendRatio;

        /**
         * Integer getters return 0 when the value was never set, so a threshold of 0 cannot be
         * told apart from a missing one.
         */
        public int getPayThreshold() {
            return payThreshold;
        }

        public int getRecommendRatio() {
            return recommendRatio;
        }

        public int getTimeThreshold() {
            return timeThreshold;
        }

        public int getUserPay() {
            return userPay;
        }

        /**
         * Boolean getters use the is prefix, giving isHasAd and isSdkJudge. Tools that map fields
         * by JavaBeans getter names see them as hasAd and sdkJudge.
         */
        public boolean isHasAd() {
            return hasAd;
        }

        public boolean isSdkJudge() {
            return sdkJudge;
        }

        public void setHasAd(boolean hasAd) {
            this.hasAd = hasAd;
        }

        public void setPayThreshold(int payThreshold) {
            this.payThreshold = payThreshold;
        }

        public void setRecommendRatio(int recommendRatio) {
            this.recommendRatio = recommendRatio;
        }

        public void setSdkJudge(boolean sdkJudge) {
            this.sdkJudge = sdkJudge;
        }

        public void setTimeThreshold(int timeThreshold) {
            this.timeThreshold = timeThreshold;
        }

        public void setUserPay(int userPay) {
            this.userPay = userPay;
        }

        @Override
        public String toString() {
            // Prints every Rule field in declaration order, so a log line shows the whole rule set
            // at once.
            return "Rule{" +
                    "hasAd=" + hasAd +
                    ", payThreshold=" + payThreshold +
                    ", sdkJudge=" + sdkJudge +
                    ", timeThreshold=" + timeThreshold +
                    ", userPay=" + userPay +
                    ", recommendRatio=" + recommendRatio +
                    '}';
        }
    }
}
