// Stands in for AndroidX core's ContextCompat under the renamed name compat.ContextPermissions (checkSelfPermission).
package compat

typealias ContextPermissions = androidx.core.content.ContextCompat
