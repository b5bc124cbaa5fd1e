package ble;

import android.bluetooth.BluetoothGattDescriptor;

/**
 * Carries one BluetoothGattDescriptor, fixed at construction.
 */
public class DescriptorEvent {
    public final BluetoothGattDescriptor descriptor;

    public DescriptorEvent(BluetoothGattDescriptor descriptor) { this.descriptor = descriptor; }
}
