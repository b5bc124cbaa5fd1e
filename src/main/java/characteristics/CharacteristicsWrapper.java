package characteristics;

import android.hardware.camera2.CameraCharacteristics;

/**
 * A typed pass-through to CameraCharacteristics.get; a key the device does not report gives null.
 */
public class CharacteristicsWrapper {
    private final CameraCharacteristics characteristics;

    public CharacteristicsWrapper(CameraCharacteristics characteristics) { this.characteristics = characteristics; }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
