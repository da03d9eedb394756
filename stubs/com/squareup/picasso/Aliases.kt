// Stands in for com.squareup.picasso.RequestCreator under its obfuscated name n_2: a typealias,
// for the Kotlin files that use it (Picasso hands out the real type).
package com.squareup.picasso

typealias n_2 = RequestCreator
