package cn.cymezo.plugin;

/**
 * Implemented by the game (an AndroidJavaProxy) and handed to IsNativeReady; told whether an ad
 * is cached now and after each later load.
 */
public interface TopOnNativeListener {
    void onNativeLoadOver(boolean isReady);
}
