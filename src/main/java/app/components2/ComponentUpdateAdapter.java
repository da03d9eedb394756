/*
 * Supplies the UPDATE OR ABORT text and bindings that overwrite the components row whose
 * component_id equals a DbComponent's componentId; a constraint violation aborts the statement,
 * and an id with no row matches nothing and changes nothing.
 */
package app.components2;

import androidx.room.RoomDatabase;

import entity.ComponentIcon;
import eventdb.DbComponent;

import i1.a_2;

import o1.e_2;

public final class ComponentUpdateAdapter extends a_2 {
    public ComponentUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        // Eleven SET markers in column order plus one for the WHERE key, so the binding below
        // fills positions 1 to 12.
        return "UPDATE OR ABORT `components` SET `component_id` = ?,`eventId` = ?,`label` = ?,`componentName` = ?,`order` = ?,`isDefault` = ?,`isVisibleInApp` = ?,`uuid` = ?,`additionalInfoJson` = ?,`icon_uuid` = ?,`icon_url` = ? WHERE `component_id` = ?";
    }

    @Override
    public final void d(e_2 statement, Object entity) {
        DbComponent dbComponent = (DbComponent) entity;
        // Positions 1 and 12 both take componentId, so the SET never moves a row to a new key;
        // only its other columns change.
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
        // An if/else rather than the early returns used for insertion, because position 12 must
        // still be bound after the icon fields.
        if (componentIcon != null) {
            statement.g(10, componentIcon.uuid);
            String url = componentIcon.url;
            if (url == null) {
                statement.k(11);
            } else {
                statement.n(11, url);
            }
        } else {
            statement.k(10);
            statement.k(11);
        }
        // WHERE clause: the row to update is matched by its component id
        statement.g(12, dbComponent.componentId);
    }
}
