// Stand-in for TickSeekBar's SeekParams (com.github.warkiz.tickseekbar, not on Maven Central): what a
// TickSeekBar reports while it moves.
package com.warkiz.tickseekbar;

public class SeekParams {
    public TickSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;

    SeekParams(TickSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
