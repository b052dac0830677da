/*
 * Static helpers with no shared state: string builders that append a number, class, enum or
 * character; a SharedPreferences boolean write; a map filler keyed by information-element codes; a
 * hash mixer; and two steps that call into a composer in a fixed order.
 */
package androidx.activity;

import android.content.SharedPreferences;

import androidx.compose.ui.platform.f3_2;

import com.dorlalin.core.entity.service.AccountType;

import composable.ComposableLambda;

import java.util.HashMap;

import ui.node.SetViewConfiguration;

import org.pcap4j.packet.namednumber.Dot11InformationElementId;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.StateHolder;

public final class r_2 {
	/**
	 * Runs t_2.b0 and then c on composer, and only afterwards wraps holderComposer, not composer,
	 * in a new StateHolder.
	 */
	public static StateHolder b(
                Composer composer,
                f3_2 value,
                SetViewConfiguration setter,
                Composer holderComposer
                ) {
                    t_2.b0(composer, value, setter);
                    composer.c();
                return new StateHolder<>(holderComposer);
	}
	
	public static String c(String prefix, int number) {
		return new StringBuilder(prefix).append(number).toString();
	}
	
	/**
	 * The Class is appended through toString, so the prefix "type: " with String.class gives
	 * "type: class java.lang.String" rather than the simple name.
	 */
	public static String d(String prefix, Class<?> type) {
		return new StringBuilder(prefix).append(type).toString();
	}
	
	public static String e(StringBuilder builder, AccountType accountType, char suffix) {
        builder.append(accountType);
        builder.append(suffix);
        return builder.toString();
    }
	
	/**
	 * A null number appends the text null and does not throw.
	 */
	public static String f(StringBuilder builder, Integer number, char suffix) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }
	
	public static String g(StringBuilder builder, Object value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
	
	public static StringBuilder h(String prefix, int number, String suffix) {
		return new StringBuilder(prefix).append(number).append(suffix);
	}
	
	/**
	 * For example, i("x=", 1, ",y=", 2, ";") returns a builder holding "x=1,y=2;" that the caller
	 * can extend further.
	 */
	public static StringBuilder i(String prefix, int first, String middle, int second, String suffix) {
		return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
	}

	/**
	 * content is invoked with holder, composer and the boxed changed value first; v is called with
	 * groupKey only after content returns.
	 */
	public static void j(
                    int changed,
                            ComposableLambda content,
                            StateHolder holder,
                            ComposerImpl composer,
                            int groupKey) {
content.invoke(holder, composer, Integer.valueOf(changed));
composer.v(groupKey);
}
	
	/**
	 * apply updates the in-memory preferences at once and writes to disk in the background,
	 * returning no success value.
	 */
	public static void k(SharedPreferences preferences, String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}
	
	/**
	 * If both keys have the same code, the second put overwrites firstValue.
	 */
	public static void l(Dot11InformationElementId firstKey, HashMap map, Dot11InformationElementId firstValue, Dot11InformationElementId secondKey, Dot11InformationElementId secondValue) {
		map.put(firstKey.value(), firstValue);
		map.put(secondKey.value(), secondValue);
	}
	
	/**
	 * Adds offset to Long.hashCode(value), which xors the two 32-bit halves, and multiplies by
	 * factor, letting int overflow wrap. For example, value 5, offset 0 and factor 31 give (0 + 5)
	 * * 31 = 155.
	 */
	public static int a(long value, int offset, int factor) {
		return (offset + Long.hashCode(value)) * factor;
	}
}
