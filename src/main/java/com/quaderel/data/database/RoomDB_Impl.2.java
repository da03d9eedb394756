package com.quaderel.data.database;

import app.attendees3.AttendeeSource;
import app.attendees3.AttendeeSourceImpl;
import app.attendees3.IdStore;
import app.attendees3.UserStore;
import app.attendees3.UserStoreImpl;
import app.attendees3.UserTagDao;
import app.booking.data.BookingReservationDao_Impl;
import app.booking.data.PelraVanDao;
import app.components2.AgendaDataSource;
import app.components2.AgendaDataSourceImpl;
import app.components2.ComponentDao;
import app.components2.ContactDataSource;
import app.components2.ContactDataSourceImpl;
import app.components2.ExhibitorDataSource;
import app.components2.FavoriteDataSource;
import app.components2.FavoriteDataSourceImpl;
import app.data.interactivemap.InteractiveMapDao;
import app.data.interactivemap.InteractiveMapLocationDao;
import app.data.interactivemap.InteractiveMapShapeDao;
import app.data.interactivemap.LocationExhibitorDao;
import app.exhibitor.contacts.ExhibitorContactUserDao;
import app.pager.ItemPagerController;
import app.pager.ItemPagerControllerImpl;
import app.pager.SearchableItemsPagerAdapter;
import app.pager.SearchableItemsPagerAdapterImpl;
import app.session.data.AttendanceSource;
import app.session.data.AttendanceSourceImpl;
import app.session.data.DiscussionPostDaoImpl;
import app.session.data.SessionAttachmentDao;
import app.session.data.SessionAttendeeDao;
import app.session.data.SessionIdSource;
import app.session.data.SessionIdSourceImpl;
import app.session.data.SessionItemsSource;
import app.session.data.SessionItemsSourceImpl;
import app.session.data.SessionPageSource;
import app.session.data.SessionPageSourceImpl;
import app.socialmedia2.SocialMediaChannelDaoImpl;
import app.socialmedia2.SocialMediaNewsDaoImpl;
import app.socialmedia2.SpeakerDao;
import app.socialmedia2.SpeakerPagingDao;
import app.speakers.detail.AbstractSpeakerFragment;
import app.speakers.detail.AbstractSpeakerFragmentImpl;
import selection2.PlaceDao;
import selection2.PlaceListFragment;
import selection2.PlaceListFragmentImpl;
import agenda.AgendaFragmentBase;
import agenda.AgendaFragmentImpl;
import agenda.AgendaPagerBase;
import agenda.AgendaPagerImpl;
import bookingui.BookingDataSource;
import bookingui.BookingDataSourceImpl;
import dao.AttendeeListFragment;
import dao.MeetingSessionDaoImpl;
import dao.UserListFragment;
import userlists.UserListFragmentImpl;
import files.FileSource;
import files.FileSourceImpl;

/**
 * Hands out one shared implementation per data-access interface, created on first request and
 * bound to this database instance. Every getter follows the same double-checked lazy pattern, so a
 * new accessor should copy it exactly, including declaring its field volatile.
 */
public final class RoomDB_Impl extends RoomDB {

  /**
   * These fields are volatile so that a thread reading a non-null reference outside the lock also
   * sees a fully constructed object. Without it, the unlocked fast path could return a partly
   * initialised instance.
   */
  public volatile AttendeeSourceImpl contactDao;

  public volatile ItemPagerControllerImpl threadDao;

  public volatile SearchableItemsPagerAdapterImpl messageDao;

  public volatile AgendaPagerImpl favouriteDao;

  public volatile AgendaFragmentImpl chatDao;

  public volatile SocialMediaNewsDaoImpl venueDao;

  public volatile SocialMediaChannelDaoImpl agendaDao;

  public volatile MeetingSessionDaoImpl linkDao;

  public volatile UserListFragmentImpl documentDao;

  public volatile InteractiveMapDao sessionDao;

  public volatile InteractiveMapLocationDao sessionCacheDao;

  public volatile InteractiveMapShapeDao sessionTagDao;

  public volatile LocationExhibitorDao sessionNoteDao;

  public volatile BookingDataSourceImpl surveyDao;

  public volatile UserStoreImpl noteDao;

  public volatile FileSourceImpl fileDao;

  public volatile ContactDataSourceImpl userDao;

  public volatile UserTagDao ratingDao;

  public volatile AgendaDataSourceImpl cachedDao;

  public volatile ExhibitorContactUserDao pollDao;

  public volatile PlaceDao alarmDao;

  public volatile BookingReservationDao_Impl surveyAnswerDao;

  public volatile PlaceListFragmentImpl contactLinkDao;

  public volatile FavoriteDataSourceImpl speakerDao;

  public volatile ComponentDao imageDao;

  public volatile AbstractSpeakerFragmentImpl roomDao;

  public volatile SessionAttendeeDao attendeeDao;

  public volatile AttendanceSourceImpl bookmarkDao;

  public volatile SessionAttachmentDao tagLinkDao;

  public volatile SessionIdSourceImpl tagDao;

  public volatile SessionPageSourceImpl cacheMetaDao;

  public volatile SessionItemsSourceImpl cacheEntryDao;

  public volatile DiscussionPostDaoImpl roleLinkDao;

  /**
   * Returns the same SessionItemsSourceImpl for the life of this database, so callers may keep the
   * reference.
   */
  @Override
  public final SessionItemsSource getSessionItemsSource() {
    // This is the fast path. This class never clears the field once it is set, so every later call
    // skips the lock.
    if (cacheEntryDao != null) {
      return cacheEntryDao;
    } else {
      // All getters lock on the same monitor, so first creation is serialised across every
      // accessor, not just this one. A constructor must therefore not wait on another thread that
      // is itself inside one of these getters, or both threads stall.
      synchronized(this) {
        // The field is checked again under the lock because another thread may have created the
        // instance between the unlocked read and acquiring the monitor. Dropping this check would
        // build a second instance and overwrite the reference the first caller already holds.
        if(cacheEntryDao == null) {
          cacheEntryDao = new SessionItemsSourceImpl(this);
        }
        // Returning from inside the block reads the field while the lock is still held, so the
        // caller gets the instance just stored.
        return cacheEntryDao;
      }
    }
  }

  @Override
  public final SessionPageSource getSessionPageSource() {
    if (cacheMetaDao != null) {
      return cacheMetaDao;
    } else {
      synchronized(this) {
        if(cacheMetaDao == null) {
          cacheMetaDao = new SessionPageSourceImpl(this);
        }
        return cacheMetaDao;
      }
    }
  }

  @Override
  public final SessionIdSource getSessionIdSource() {
    if (tagDao != null) {
      return tagDao;
    } else {
      synchronized(this) {
        if(tagDao == null) {
          tagDao = new SessionIdSourceImpl(this);
        }
        return tagDao;
      }
    }
  }

  /**
   * The cached SpeakerDao lives in agendaDao. Field names here do not follow the interfaces they
   * serve, so pair each getter with the field it actually reads rather than going by name.
   */
  @Override
  public final SpeakerDao getSpeakerDao() {
    if (agendaDao != null) {
      return agendaDao;
    } else {
      synchronized(this) {
        if(agendaDao == null) {
          agendaDao = new SocialMediaChannelDaoImpl(this);
        }
        return agendaDao;
      }
    }
  }

  @Override
  public final SpeakerPagingDao getSpeakerPagingDao() {
    if (venueDao != null) {
      return venueDao;
    } else {
      synchronized(this) {
        if(venueDao == null) {
          venueDao = new SocialMediaNewsDaoImpl(this);
        }
        return venueDao;
      }
    }
  }

  @Override
  public final AbstractSpeakerFragment getAbstractSpeakerFragment() {
    if (roomDao != null) {
      return roomDao;
    } else {
      synchronized(this) {
        if(roomDao == null) {
          roomDao = new AbstractSpeakerFragmentImpl(this);
        }
        return roomDao;
      }
    }
  }

  @Override
  public final FavoriteDataSource getFavoriteDataSource() {
    if (speakerDao != null) {
      return speakerDao;
    } else {
      synchronized(this) {
        if(speakerDao == null) {
          speakerDao = new FavoriteDataSourceImpl(this);
        }
        return speakerDao;
      }
    }
  }

  @Override
  public final AttendanceSource getAttendanceSource() {
    if (bookmarkDao != null) {
      return bookmarkDao;
    } else {
      synchronized(this) {
        if(bookmarkDao == null) {
          bookmarkDao = new AttendanceSourceImpl(this);
        }
        return bookmarkDao;
      }
    }
  }

  @Override
  public final UserStore getUserStore() {
    if (noteDao != null) {
      return noteDao;
    } else {
      synchronized(this) {
        if(noteDao == null) {
          noteDao = new UserStoreImpl(this);
        }
        return noteDao;
      }
    }
  }

  @Override
  public final PlaceListFragment getPlaceListFragment() {
    if (contactLinkDao != null) {
      return contactLinkDao;
    } else {
      synchronized(this) {
        if(contactLinkDao == null) {
          contactLinkDao = new PlaceListFragmentImpl(this);
        }
        return contactLinkDao;
      }
    }
  }

  /**
   * The IdStore is a UserTagDao, cached in ratingDao.
   */
  @Override
  public final IdStore getIdStore() {
    if (ratingDao != null) {
      return ratingDao;
    } else {
      synchronized(this) {
        if(ratingDao == null) {
          ratingDao = new UserTagDao(this);
        }
        return ratingDao;
      }
    }
  }

  @Override
  public final AttendeeSource getAttendeeSource() {
    if (contactDao != null) {
      return contactDao;
    } else {
      synchronized(this) {
        if(contactDao == null) {
          contactDao = new AttendeeSourceImpl(this);
        }
        return contactDao;
      }
    }
  }

  @Override
  public final SearchableItemsPagerAdapter getSearchableItemsPagerAdapter() {
    if (messageDao != null) {
      return messageDao;
    } else {
      synchronized(this) {
        if(messageDao == null) {
          messageDao = new SearchableItemsPagerAdapterImpl(this);
        }
        return messageDao;
      }
    }
  }

  @Override
  public final AgendaFragmentBase getAgendaFragmentBase() {
    if (chatDao != null) {
      return chatDao;
    } else {
      synchronized(this) {
        if(chatDao == null) {
          chatDao = new AgendaFragmentImpl(this);
        }
        return chatDao;
      }
    }
  }

  @Override
  public final ItemPagerController getItemPagerController() {
    if (threadDao != null) {
      return threadDao;
    } else {
      synchronized(this) {
        if(threadDao == null) {
          threadDao = new ItemPagerControllerImpl(this);
        }
        return threadDao;
      }
    }
  }

  @Override
  public final AgendaPagerBase getAgendaPagerBase() {
    if (favouriteDao != null) {
      return favouriteDao;
    } else {
      synchronized(this) {
        if(favouriteDao == null) {
          favouriteDao = new AgendaPagerImpl(this);
        }
        return favouriteDao;
      }
    }
  }

  @Override
  public final BookingDataSource getBookingDataSource() {
    if (surveyDao != null) {
      return surveyDao;
    } else {
      synchronized(this) {
        if(surveyDao == null) {
          surveyDao = new BookingDataSourceImpl(this);
        }
        return surveyDao;
      }
    }
  }

  /**
   * The PelraVanDao is a BookingReservationDao_Impl, held in surveyAnswerDao.
   */
  @Override
  public final PelraVanDao getPelraVanDao() {
    if (surveyAnswerDao != null) {
      return surveyAnswerDao;
    } else {
      synchronized(this) {
        if(surveyAnswerDao == null) {
          surveyAnswerDao = new BookingReservationDao_Impl(this);
        }
        return surveyAnswerDao;
      }
    }
  }

  @Override
  public final UserListFragment getUserListFragment() {
    if (documentDao != null) {
      return documentDao;
    } else {
      synchronized(this) {
        if(documentDao == null) {
          documentDao = new UserListFragmentImpl(this);
        }
        return documentDao;
      }
    }
  }

  @Override
  public final AttendeeListFragment getAttendeeListFragment() {
    if (linkDao != null) {
      return linkDao;
    } else {
      synchronized(this) {
        if(linkDao == null) {
          linkDao = new MeetingSessionDaoImpl(this);
        }
        return linkDao;
      }
    }
  }

  @Override
  public final FileSource getFileSource() {
    if (fileDao != null) {
      return fileDao;
    } else {
      synchronized(this) {
        if(fileDao == null) {
          fileDao = new FileSourceImpl(this);
        }
        return fileDao;
      }
    }
  }

  /**
   * The ExhibitorDataSource is a ComponentDao, cached in imageDao.
   */
  @Override
  public final ExhibitorDataSource getExhibitorDataSource() {
    if (imageDao != null) {
      return imageDao;
    } else {
      synchronized(this) {
        if(imageDao == null) {
          imageDao = new ComponentDao(this);
        }
        return imageDao;
      }
    }
  }

  @Override
  public final ContactDataSource getContactDataSource() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new ContactDataSourceImpl(this);
        }
        return userDao;
      }
    }
  }

  @Override
  public final AgendaDataSource getAgendaDataSource() {
    if (cachedDao != null) {
      return cachedDao;
    } else {
      synchronized(this) {
        if(cachedDao == null) {
          cachedDao = new AgendaDataSourceImpl(this);
        }
        return cachedDao;
      }
    }
  }

}
