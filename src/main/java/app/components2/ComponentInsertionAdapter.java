/*
 * Supplies the INSERT OR IGNORE text and the per-row binding that turn one DbComponent into a
 * components row, so a row that conflicts with an existing one on a unique constraint is skipped
 * instead of raising an error.
 */
package app.components2;

import androidx.room.RoomDatabase;

import entity.ComponentIcon;
import eventdb.DbComponent;

import i1.a_2;

import o1.e_2;

public final class ComponentInsertionAdapter extends a_2 {
    public ComponentInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        // The eleven markers follow the column list, so positions 1 to 11 below must be bound in
        // this same order.
        return "INSERT OR IGNORE INTO `components` (`component_id`,`eventId`,`label`,`componentName`,`order`,`isDefault`,`isVisibleInApp`,`uuid`,`additionalInfoJson`,`icon_uuid`,`icon_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(e_2 statement, Object entity) {
        DbComponent dbComponent = (DbComponent) entity;
        statement.g(1, dbComponent.componentId);
        statement.g(2, dbComponent.eventId);
        String label = dbComponent.label;
        if (label == null) {
            statement.k(3);
        } else {
            statement.n(3, label);
        }
        String componentName = dbComponent.componentName;
        if (componentName == null) {
            statement.k(4);
        } else {
            statement.n(4, componentName);
        }
        statement.g(5, dbComponent.order);
        // Flags are written as 1 or 0, which the DAO reads back with nonzero meaning true.
        statement.g(6, dbComponent.isDefault ? 1L : 0L);
        statement.g(7, dbComponent.isVisibleInApp ? 1L : 0L);
        String uuid = dbComponent.uuid;
        if (uuid == null) {
            statement.k(8);
        } else {
            statement.n(8, uuid);
        }
        String additionalInfoJson = dbComponent.additionalInfoJson;
        if (additionalInfoJson == null) {
            statement.k(9);
        } else {
            statement.n(9, additionalInfoJson);
        }
        ComponentIcon componentIcon = dbComponent.icon;
        // With an icon, positions 10 and 11 get its uuid and url and the early returns skip the
        // two lines below; with none, both positions get the call used for null fields, which the
        // DAO reads back as a null icon.
        if (componentIcon != null) {
            statement.g(10, componentIcon.uuid);
            String url = componentIcon.url;
            if (url == null) {
                statement.k(11);
                return;
            } else {
                statement.n(11, url);
                return;
            }
        }
        statement.k(10);
        statement.k(11);
    }
}
