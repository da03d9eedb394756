// Stands in for EasyPermissions' AfterPermissionGranted under its obfuscated name ut.a_2: a
// typealias (the served EasyPermissions runs the annotated method once the permissions are granted).
package ut

typealias a_2 = pub.devrel.easypermissions.AfterPermissionGranted
