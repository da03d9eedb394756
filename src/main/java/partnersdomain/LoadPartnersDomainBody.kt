package partnersdomain

/** The body that loads a partner component from the backend, under the name its callers use. */
typealias LoadPartnersDomainBody = gm.GalleryItemLikeDomainBody
