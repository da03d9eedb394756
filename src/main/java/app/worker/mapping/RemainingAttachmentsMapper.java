/*
 * Function object whose branch is chosen by the kind given at construction. Both branches take a
 * list, pass image URLs to the worker's preloadImage and return Unit, so the result only marks
 * completion. Kind 0 reads the list as partners and preloads each partner's 200-size thumbnail.
 * Any other kind reads it as attachments and preloads each attachment's file URL.
 */
package app.worker.mapping;

import com.quaderel.app.common.work.worker.LoadRemainingEventComponentsWorker;
import com.quaderel.domain.attachment.AttachmentDomainModel;

import app.partners.PartnerDomainModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import uq.e_2;

import zr.g_2;

public final class RemainingAttachmentsMapper implements e_2 {
    public final int kind;
    public final LoadRemainingEventComponentsWorker worker;

    public RemainingAttachmentsMapper(LoadRemainingEventComponentsWorker loadRemainingEventComponentsWorker, int kind) {
        this.kind = kind;
        this.worker = loadRemainingEventComponentsWorker;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        LoadRemainingEventComponentsWorker loadRemainingEventComponentsWorker = this.worker;
        switch (kind) {
            case 0:
                List list = (List) obj;
                g_2.e(loadRemainingEventComponentsWorker, "this$0");
                g_2.e(list, "it");
                Iterable<PartnerDomainModel> iterable = list;
                ArrayList arrayList = new ArrayList();
                for (PartnerDomainModel partnerDomainModel : iterable) {
                    AttachmentDomainModel attachmentDomainModel = partnerDomainModel.pictureAttachment;
                    // A partner without a picture attachment, or whose attachment has no
                    // thumbnail, yields null and is skipped, so preloadImage only receives
                    // non-null URLs.
                    String thumbnailUrl = attachmentDomainModel != null ? attachmentDomainModel.thumbnail200Url : null;
                    if (thumbnailUrl != null) {
                        arrayList.add(thumbnailUrl);
                    }
                }
                Iterable<String> imageUrls = arrayList;
                // All URLs are collected first and preloading starts after, so images load in
                // partner-list order.
                for (String imageUrl : imageUrls) {
                    loadRemainingEventComponentsWorker.preloadImage(imageUrl);
                }
                return Unit.INSTANCE;
            // Every kind other than 0 takes this branch.
            default:
                List attachments = (List) obj;
                g_2.e(loadRemainingEventComponentsWorker, "this$0");
                g_2.e(attachments, "it");
                Iterable<AttachmentDomainModel> attachmentModels = attachments;
                for (final AttachmentDomainModel attachmentDomainModel : attachmentModels) {
                    // Each fileUrl is passed as it is, without the null filter used in the partner
                    // branch.
                    loadRemainingEventComponentsWorker.preloadImage(attachmentDomainModel.fileUrl);
                }
                return Unit.INSTANCE;
        }
    }
}
