/*
 * Widens one ConfigRange instance, the one whose bounds are 0.0 and 0.8, so that it reports 2.0 as
 * its maximum and accepts floats from 0 to 2. Both injections cancel only when that match holds;
 * every other range runs its original methods.
 */
package com.example.mixin;

import java.lang.reflect.Field;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "com.wildfire.common.config.validator.ConfigRange", remap = false)
public class ConfigRangeMixin {
    /**
     * With require = 0, the mixin still applies if this method is absent in the target.
     */
    @Inject(method = "maxInclusive", at = @At("HEAD"), cancellable = true, require = 0)
    private void soBig250$max(CallbackInfoReturnable<Comparable<?>> cir) {
        if (isBreastSizeRange()) {
            cir.setReturnValue(2.0f);
        }
    }

    @Inject(method = "validate", at = @At("HEAD"), cancellable = true, require = 0)
    private void soBig250$validate(Comparable<?> value, CallbackInfoReturnable<Boolean> cir) {
        if (!isBreastSizeRange() || !(value instanceof Float sizeValue)) {
            return;
        }
        // Floats outside 0 to 2 fall through to the original validate, which judges them by the
        // stored bounds.
        if (sizeValue >= 0.0f && sizeValue <= 2.0f) {
            cir.setReturnValue(true);
        }
    }

    // The breast size range is identified by its original bounds of 0.0 to 0.8.
    private boolean isBreastSizeRange() {
        try {
            // After merging, this.getClass() is the target class, so the real bound fields are
            // read.
            Field minField = findField(this.getClass(), "minInclusive");
            Field maxField = findField(this.getClass(), "maxInclusive");
            if (minField == null || maxField == null) {
                return false;
            }
            minField.setAccessible(true);
            maxField.setAccessible(true);
            Object min = minField.get(this);
            Object max = maxField.get(this);
            return Float.valueOf(0.0f).equals(min) && Float.valueOf(0.8f).equals(max);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // Any reflection failure means no override.
            return false;
        }
    }

    private static Field findField(Class<?> type, String name) {
        Class<?> current = type;
        // Climbs the superclass chain and returns the first declared match, or null once past the
        // top.
        while (current != null) {
            try {
                return current.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                current = current.getSuperclass();
            }
        }
        return null;
    }
}
