// Stands in for okio.Timeout (app.io.z) and okio.Buffer (app.io.DataBuffer) under the names that
// the okio copies in app.io use: typealiases.
package app.io

typealias z = okio.Timeout
typealias DataBuffer = okio.Buffer
