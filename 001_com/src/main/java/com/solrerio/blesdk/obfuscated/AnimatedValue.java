/*
 * Holds a float value fed from int input; setValue writes and activates only on first use (state
 * 0) or on a change, and reset zeroes it again.
 */
package com.solrerio.blesdk.obfuscated;

public class AnimatedValue extends StateNode {

    float value = 0.0F;


    public AnimatedValue() {
    }

    public void setValue(int value) {
        if (this.state == 0 || this.value != value) {
            this.value = value;
            if (this.state == 1)
                invalidate();
            activate();
        }
    }

    public void remove() {
        this.state = 2;
    }



    @Override
    public void reset() {
        super.reset();
        this.value = 0.0F;
    }

}
