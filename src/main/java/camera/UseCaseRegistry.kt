package camera

import androidx.camera.core.impl.c0_2

/**
 * Collects c0_2 configs in attach order; activeConfigs returns the live list, not a copy.
 */
class UseCaseRegistry {
    private val configs = ArrayList<c0_2>()

    fun activeConfigs(): Collection<c0_2> = configs

    fun attach(config: c0_2) {
        configs.add(config)
    }
}
