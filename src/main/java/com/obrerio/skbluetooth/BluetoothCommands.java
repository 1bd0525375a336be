package com.obrerio.skbluetooth;

import com.obrerio.skbluetooth.protocol.Command;

import java.util.LinkedList;

/**
 * 待发送指令队列, first in first out.
 */
public class BluetoothCommands {

    private final LinkedList<Command<?>> commands = new LinkedList<>();

    public synchronized void add(Command<?> command) {
        if (command != null) {
            commands.add(command);
        }
    }

    /**
     * Takes the oldest command off the queue, or null when it is empty.
     */
    public synchronized Command<?> poll() {
        return commands.poll();
    }

    public synchronized void clear() {
        commands.clear();
    }
}
