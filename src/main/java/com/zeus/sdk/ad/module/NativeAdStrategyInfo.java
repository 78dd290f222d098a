package com.zeus.sdk.ad.module;

/**
 * Holds a set of integer settings plus two nested objects, one of type CloseBtnPosition and one of
 * type CloseBtnDelayed. Every int starts at 0 and both nested objects start null, so callers must
 * check cbp and cbd before reading their fields. The nested classes are static, so each can be
 * built and filled on its own before being attached with its setter.
 */
public class NativeAdStrategyInfo {

    private int r;
    private int scb;
    private CloseBtnPosition cbp;
    private CloseBtnDelayed cbd;
    private int cbc;
    private int fsc;

    public int getCbc() {
        return cbc;
    }

    /**
     * Returns the stored object itself, so changing its fields changes this strategy too.
     */
    public CloseBtnDelayed getCbd() {
        return cbd;
    }

    public CloseBtnPosition getCbp() {
        return cbp;
    }

    public int getFsc() {
        return fsc;
    }

    public int getR() {
        return r;
    }

    public int getScb() {
        return scb;
    }

    public void setCbc(int cbc) {
        this.cbc = cbc;
    }

    public void setCbd(CloseBtnDelayed cbd) {
        this.cbd = cbd;
    }

    public void setCbp(CloseBtnPosition cbp) {
        this.cbp = cbp;
    }

    public void setFsc(int fsc) {
        this.fsc = fsc;
    }

    /**
     * Setters store the value unchecked, so zero or negative numbers pass through unchanged.
     */
    public void setR(int r) {
        this.r = r;
    }

    public void setScb(int scb) {
        this.scb = scb;
    }

    @Override
    public String toString() {
        // Nested objects are printed through their own toString, or as null when unset.
        return "NativeAdStrategyInfo{" +
                "r=" + r +
                ", cbp=" + cbp +
                ", cbd=" + cbd +
                ", cbc=" + cbc +
                ", fsc=" + fsc +
                '}';
    }

    /**
     * Plain pair of ints, both 0 until set.
     */
    public static class CloseBtnDelayed {
        private int r;
        private int d;

        public int getD() {
            return d;
        }

        public int getR() {
            return r;
        }

        public void setD(int d) {
            this.d = d;
        }

        public void setR(int r) {
            this.r = r;
        }

        @Override
        public String toString() {
            return "CloseBtnDelayed{" +
                    "r=" + r +
                    ", d=" + d +
                    '}';
        }
    }

    /**
     * Five int fields with no range checks; any value, including a negative one, is stored as
     * given.
     */
    public static class CloseBtnPosition {
        private int h;
        private int lt;
        private int rt;
        private int olt;
        private int ort;

        public int getH() {
            return h;
        }

        public int getLt() {
            return lt;
        }

        public int getOlt() {
            return olt;
        }

        public int getOrt() {
            return ort;
        }

        public int getRt() {
            return rt;
        }

        public void setH(int h) {
            this.h = h;
        }

        public void setLt(int lt) {
            this.lt = lt;
        }

        public void setOlt(int olt) {
            this.olt = olt;
        }

        public void setOrt(int ort) {
            this.ort = ort;
        }

        public void setRt(int rt) {
            this.rt = rt;
        }

        @Override
        public String toString() {
            return "CloseBtnPosition{" +
                    "h=" + h +
                    ", lt=" + lt +
                    ", rt=" + rt +
                    ", olt=" + olt +
                    ", ort=" + ort +
                    '}';
        }
    }
}
