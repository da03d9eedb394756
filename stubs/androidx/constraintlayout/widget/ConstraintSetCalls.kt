// Stands in for androidx.constraintlayout.widget.ConstraintSet's members under the obfuscated
// names that the QR reader calls: d = clone(layout), m = setVisibility, c = clear(id, anchor),
// a = applyTo(layout). Each hands on to the served ConstraintSet.
package androidx.constraintlayout.widget

fun ConstraintSet.d(layout: ConstraintLayout) = clone(layout)

fun ConstraintSet.m(viewId: Int, visibility: Int) = setVisibility(viewId, visibility)

fun ConstraintSet.c(viewId: Int, anchor: Int) = clear(viewId, anchor)

fun ConstraintSet.a(layout: ConstraintLayout) = applyTo(layout)
