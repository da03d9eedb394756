/*
 * Maps lists of domain models to lists of SearchResult wrappers, one wrapper per element in input
 * order, with the wrapper kind picked by the final type field: 0 resources, 1 partners, 2
 * sessions, and any other value audio-visual items.
 */
package app.ui.mappers;

import app.agenda5.AgendaSessionModel;

import app.audiovisual.AudioVisualDomainModel;

import com.quaderel.domain.resources.ResourceDomainModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.partners.PartnerDomainModel;

import pr.k_2;

import uq.Function;

import zr.Intrinsics;

public final class ResourceListMapper implements Function {

    public final int type;

    public ResourceListMapper(int i) {
        this.type = i;
    }

    @Override
    public final Object apply(Object obj) {

      switch(this.type){
          case 0:
              Intrinsics.e((List) obj, "resources");
              Iterable<ResourceDomainModel> resources = (List) obj;
              // An empty input list returns an empty collection.
              Collection collection = new ArrayList(k_2.q(resources, 10));
              for (ResourceDomainModel it : resources) {
                  collection.add(new SearchResult.ResourceResult(it));
              }

              return collection;

          case 1:
              // Unlike the other branches, the list is cast and assigned before Intrinsics.e runs
              // on it.
              Iterable<PartnerDomainModel> partners = (List) obj;
              Intrinsics.e(partners, "partners");
              Collection collection1 = new ArrayList(k_2.q(partners, 10));
              for (PartnerDomainModel it2 : partners) {
                  collection1.add(new SearchResult.PartnerResult(it2));
              }

              return (List) collection1;


          // Same conversion as the sessions branch of ExhibitorSessionMapper: one SessionResult
          // for each AgendaSessionModel.
          case 2:
              Intrinsics.e((List) obj, "sessions");
              Iterable<AgendaSessionModel> session = (List) obj;
              Collection collection3 = new ArrayList(k_2.q(session, 10));
              for (AgendaSessionModel it4 : session) {
                  collection3.add(new SearchResult.SessionResult(it4));
              }

              return collection3;

              // Every type other than 0, 1 and 2 lands here, so any unexpected type value treats
              // the input as audio-visual models.
              default:

              Intrinsics.e((List) obj, "jalveTec");
              Iterable<AudioVisualDomainModel> jalveTec = (List) obj;
              Collection collection2 = new ArrayList(k_2.q(jalveTec, 10));
              for (AudioVisualDomainModel it3 : jalveTec) {
                  collection2.add(new SearchResult.AudioVisualResult(it3));
              }

              return collection2;
      }
    }
}
