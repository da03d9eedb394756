// Stands in for androidx.constraintlayout.widget.ConstraintSet's members under the obfuscated
// names that the QR reader calls: d = clone(layout), m = setVisibility, c = clear(id, anchor),
// a = applyTo(layout). Each hands on to the served ConstraintSet.
package androidx.constraintlayout.widget

fun ConstraintSet.d(layout: ConstraintLayout) = clone(layout)

fun ConstraintSet.m(viewId: Int, visibility: Int) = setVisibility(viewId, visibility)

fun ConstraintSet.c(viewId: Int, anchor: Int) = clear(viewId, anchor)

fun ConstraintSet.a(layout: ConstraintLayout) = applyTo(layout)

// The gamification timer's: f = constrainCircle, i = getConstraint, and a constraint's layout (e)
// with its circle angle (a).
fun ConstraintSet.f(viewId: Int, centerId: Int, radius: Int, angle: Float) = constrainCircle(viewId, centerId, radius, angle)

fun ConstraintSet.i(viewId: Int): ConstraintSet.Constraint = getConstraint(viewId)

val ConstraintSet.Constraint.e: ConstraintSet.Layout get() = layout

var ConstraintSet.Layout.a: Float
    get() = circleAngle
    set(value) { circleAngle = value }

// The tag picker's: a constraint's layout (d) with its height (c).
val ConstraintSet.Constraint.d: ConstraintSet.Layout get() = layout

var ConstraintSet.Layout.c: Int
    get() = mHeight
    set(value) { mHeight = value }
