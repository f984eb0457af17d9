// Stand-in for Wildfire's ConfigRange, with ConfigRangeMixin woven in as the mod loader would.
package com.wildfire.common.config.validator;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import com.example.mixin.ConfigRangeMixin;

public class ConfigRange<T extends Comparable<T>> extends ConfigRangeMixin {
    private final T minInclusive;
    private final T maxInclusive;

    public ConfigRange(T minInclusive, T maxInclusive) {
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
    }

    public T maxInclusive() {
        CallbackInfoReturnable<T> cir = inject("maxInclusive");
        return cir.isCancelled() ? cir.getReturnValue() : maxInclusive;
    }

    public boolean validate(T value) {
        CallbackInfoReturnable<Boolean> cir = inject("validate", value);
        return cir.isCancelled() ? cir.getReturnValue()
                : value.compareTo(minInclusive) >= 0 && value.compareTo(maxInclusive) <= 0;
    }

    /**
     * Unlike woven Mixin code, this ignores the injection point, runs handlers in reflection
     * order, and wraps handler exceptions in IllegalStateException.
     */
    private <R> CallbackInfoReturnable<R> inject(String method, Object... args) {
        CallbackInfoReturnable<R> cir = new CallbackInfoReturnable<>(method, true);
        Object[] handlerArgs = Arrays.copyOf(args, args.length + 1);
        handlerArgs[args.length] = cir;
        try {
            for (Method handler : ConfigRangeMixin.class.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                if (inject != null && Arrays.asList(inject.method()).contains(method)) {
                    handler.setAccessible(true);
                    handler.invoke(this, handlerArgs);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return cir;
    }

    public static void main(String[] args) {
        ConfigRange<Float> range = new ConfigRange<>(Float.valueOf(args[0]), Float.valueOf(args[1]));
        System.out.println("maximum: " + range.maxInclusive());
        for (int i = 2; i < args.length; i++) {
            System.out.println(args[i] + " " + range.validate(Float.valueOf(args[i])));
        }
    }
}
