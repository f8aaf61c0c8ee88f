/*
 * Nests one no-argument callback interface, onSettingComplete, for listeners to implement.
 */
package com.garrino.huigeshou.util.statusView;

/**
 * Holds the callback StatusView users get once the cover is placed.
 */
public class ActivityStatusView {

    public interface IattachViewListener {
        void onSettingComplete();
    }
}
