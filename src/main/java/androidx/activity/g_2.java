/*
 * Groups unrelated static helpers with no fields: reading a binder-backed wrapper from a Parcel,
 * chains of StringBuilder appends, filling a map keyed by ICMPv6 type codes, passing a new
 * Collector to a composer, and supplying an iterator of main-dispatcher factories. Each works only
 * on its arguments.
 */
package androidx.activity;

import android.os.Parcel;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;

import dispatcher.DefaultServiceProvider;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.internal.MainDispatcherFactory;

import org.pcap4j.packet.namednumber.IcmpV6Type;

import runtime.ComposerImpl;

import snapshot.Collector;

public final class g_2 {
    /**
     * The strong binder is read before recycle because a recycled Parcel goes back to the pool and
     * loses its contents; the caller must not use the parcel after this call.
     */
    public static IObjectWrapper a(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * capacity only presizes the builder, so a value smaller than the final text still works
     * because StringBuilder grows as needed.
     */
    public static String b(int capacity, String first, String second,
			String third, String fourth) {
		return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
	}

	public static String c(RecyclerView recyclerView,
			StringBuilder builder) {
		builder.append(recyclerView.exceptionLabel());
		return builder.toString();
	}

	public static String d(StringBuilder builder,
			String first, String second) {
		builder.append(first);
		builder.append(second);
		return builder.toString();
	}

	public static String e(StringBuilder builder,
			String first, String second, String third,
			String fourth) {
		builder.append(first);
		builder.append(second);
		builder.append(third);
		builder.append(fourth);
		return builder.toString();
	}

	/**
	 * Puts value into target under the numeric code of type and returns a new empty map; target is
	 * changed in place.
	 */
	public static HashMap f(IcmpV6Type type,
			HashMap target, HashMap value) {
		target.put(type.value(), value);
		return new HashMap<>();
	}

	public static Collector h(ComposerImpl composer) {
		Collector collector = new Collector();
		composer.L0(collector);
		return collector;
	}

	public static void i(StringBuilder builder,
			String first, String second, String third) {
		builder.append(first);
		builder.append(second);
		builder.append(third);
	}

	public static void j(StringBuilder builder,
			boolean flag, String first, String second) {
		// The flag is appended as the text true or false.
		builder.append(flag);
		builder.append(first);
		builder.append(second);
	}

	/**
	 * Builds a new one-element list on every call, so each iterator yields one
	 * DefaultServiceProvider. Any throwable raised while building it is rethrown as
	 * ServiceConfigurationError with the same message and cause.
	 */
	public static Iterator g() {
		try {
			return Arrays.asList(new MainDispatcherFactory[] {
					new DefaultServiceProvider() }
			).iterator();
		} catch (Throwable fail) {
			throw new ServiceConfigurationError(
					fail.getMessage(),
					fail);
		}
	}

}
