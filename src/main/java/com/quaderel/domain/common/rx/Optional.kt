package com.quaderel.domain.common.rx

/** A value that may be missing, under the name the booking form gives resource.Resource. */
typealias Optional<T> = resource.Resource<T>
