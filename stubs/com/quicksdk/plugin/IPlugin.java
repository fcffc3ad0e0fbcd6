/*
 * Stand-in for the host SDK's plug-in interface: the host loads each plug-in class and calls it
 * with the params of the event it stands for.
 */
package com.quicksdk.plugin;

public interface IPlugin {
    void callPlugin(Object... params);
}
