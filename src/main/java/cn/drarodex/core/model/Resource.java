/*
 * Immutable pairing of a load status with optional data and message, built only through the static
 * factories. success and loading leave message null; error keeps both the message and any data
 * supplied.
 */
package cn.drarodex.core.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Objects;

/**
 * 数据与其加载状态
 */
public class Resource<T> {

    @NonNull
    public final Status status;
    @Nullable
    public final T data;
    @Nullable
    public final String message;

    private Resource(@NonNull Status status, @Nullable T data, @Nullable String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> error(String msg, @Nullable T data) {
        return new Resource<>(Status.ERROR, data, msg);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    public static <T> Resource<T> loading() {
        return loading(null);
    }

    /**
     * Value equality over all three fields, with nulls compared through Objects.equals, so two
     * separately built loading() instances are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Resource)) return false;
        Resource<?> r = (Resource<?>) o;
        return status == r.status && Objects.equals(data, r.data) && Objects.equals(message, r.message);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, so equal resources share a hash.
        return Objects.hash(status, data, message);
    }
}
