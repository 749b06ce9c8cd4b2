// Stand-in for RootTools' command (a device, not rebuilt): the lines to send to the root shell.
package com.stericson.RootTools.execution;

public class CommandCapture {
    final String[] command;

    public CommandCapture(int id, String... command) {
        this.command = command;
    }
}
