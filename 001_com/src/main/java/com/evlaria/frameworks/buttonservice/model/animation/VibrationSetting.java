package com.evlaria.frameworks.buttonservice.model.animation;

/************************************************************/
/**       VIBRATION SETTING                             **/
/**********************************************************/
public class VibrationSetting {
    /**
     * No range checks anywhere: zero or negative repeat counts and intervals are stored as given.
     */
    private short numRepeat;
    private int interval;
    private boolean isLong;//short, long vibration

    /**
     * @param numRepeat number of repeats
     * @param interval duration, interval between vibrations
     * */
    public VibrationSetting(short numRepeat, int interval, boolean isLong) {
        this.numRepeat = numRepeat;
        this.interval = interval;
        this.isLong = isLong;
    }

    /***
     * @return interval value
     * */
    public int getInterval() {
        return interval;
    }

    /***
     * @return number of repeat value
     * */
    public short getNumRepeat() {
        return numRepeat;
    }

    /***
     * @return true is long, false is short
     * */
    public boolean isLong() {
        return isLong;
    }

    /**
     * @param interval duration
     * */
    public void setInterval(int interval) {
        // Setters change this instance in place, so every holder of the same object sees the new
        // value.
        this.interval = interval;
    }

    /**
     * @param isLong true is long, false is short
     * */
    public void setIsLong(boolean isLong) {
        this.isLong = isLong;
    }

    /**
     * @param numRepeat number of repeats
     * */
    public void setNumRepeat(short numRepeat) {
        this.numRepeat = numRepeat;
    }

}
