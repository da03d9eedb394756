// Stand-in for Fotoapparat's selectors (io.fotoapparat, served by no reachable registry): each picks
// one value out of those a camera offers, or null. d and b are single and firstAvailable under the
// names the Java callers use.
package io.fotoapparat.selector

import io.fotoapparat.parameter.AntiBandingMode
import io.fotoapparat.parameter.FocusMode

fun <T> single(value: T): (Iterable<T>) -> T? = { values -> values.firstOrNull { it == value } }

fun <T> firstAvailable(vararg selectors: (Iterable<T>) -> T?): (Iterable<T>) -> T? =
    { values -> selectors.asSequence().mapNotNull { it(values) }.firstOrNull() }

fun <T> nothing(): (Iterable<T>) -> T? = { null }

fun <T> d(value: T): (Iterable<T>) -> T? = single(value)

fun <T> b(vararg selectors: (Iterable<T>) -> T?): (Iterable<T>) -> T? = firstAvailable(*selectors)

fun continuousFocusPicture(): (Iterable<FocusMode>) -> FocusMode? = single(FocusMode.ContinuousFocusPicture)

fun autoFocus(): (Iterable<FocusMode>) -> FocusMode? = single(FocusMode.Auto)

fun fixed(): (Iterable<FocusMode>) -> FocusMode? = single(FocusMode.Fixed)

fun auto(): (Iterable<AntiBandingMode>) -> AntiBandingMode? = single(AntiBandingMode.Auto)

fun hz50(): (Iterable<AntiBandingMode>) -> AntiBandingMode? = single(AntiBandingMode.HZ50)

fun hz60(): (Iterable<AntiBandingMode>) -> AntiBandingMode? = single(AntiBandingMode.HZ60)

fun none(): (Iterable<AntiBandingMode>) -> AntiBandingMode? = single(AntiBandingMode.None)

fun highestFps(): (Iterable<bq.d>) -> bq.d? = { ranges -> ranges.maxWithOrNull(compareBy({ it.max }, { it.min })) }

fun highestResolution(): (Iterable<bq.f_2>) -> bq.f_2? = { sizes -> sizes.maxByOrNull { it.area } }

fun off(): (Iterable<bq.b_2>) -> bq.b_2? = single(bq.b_2.a_3.c)

fun torch(): (Iterable<bq.b_2>) -> bq.b_2? = single(bq.b_2.e_2.c)

fun back(): (Iterable<up.b_2>) -> up.b_2? = single(up.b_2.a_3.a)

fun front(): (Iterable<up.b_2>) -> up.b_2? = single(up.b_2.c_2.a)
