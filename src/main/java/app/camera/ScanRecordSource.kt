/*
 * Provides access to the parts of a Bluetooth scan record, either whole or looked up by
 * manufacturer id or service UUID; every accessor's result is nullable.
 */
package app.camera

import android.os.ParcelUuid
import android.util.SparseArray

interface ScanRecordSource {
    fun solicitationUuids(): List<ParcelUuid>?
    fun deviceName(): String?
    fun allManufacturerData(): SparseArray<ByteArray>?
    fun manufacturerData(manufacturerId: Int): ByteArray?
    fun allServiceData(): Map<ParcelUuid, ByteArray>?
    fun serviceData(uuid: ParcelUuid): ByteArray?
    fun serviceUuids(): List<ParcelUuid>?
    fun recordBytes(): ByteArray?
}
