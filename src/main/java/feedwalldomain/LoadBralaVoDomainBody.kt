package feedwalldomain

/** The body that loads a feed-wall component's channels, under the name its callers use. */
typealias LoadBralaVoDomainBody = app.feed.request.PollLockedDomainBody
