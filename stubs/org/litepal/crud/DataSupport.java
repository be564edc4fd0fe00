// Stand-in for LitePal's DataSupport (LitePal is not served here), with only the calls that the app
// makes: each model is a table of the platform's SQLite in the database that assets/litepal.xml names,
// a column for each of its fields.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.litepal.LitePalApplication;

public class DataSupport {
    private static Context owner;
    private static SQLiteDatabase database;

    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(getClass())) {
                Object value = field.get(this);
                // Every field is stored as its toString text, and findAll reads fields back only
                // as String or boolean, unlike LitePal, which maps field types to typed columns.
                values.put(field.getName(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return open(getClass()).insert(getClass().getSimpleName(), null, values) != -1;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> models = new ArrayList<>();
        Cursor cursor = open(modelClass).query(modelClass.getSimpleName(), null, null, null, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields(modelClass)) {
                    String value = cursor.getString(cursor.getColumnIndex(field.getName()));
                    field.set(model, field.getType() == boolean.class ? Boolean.valueOf(value) : value);
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return models;
    }

    public static int deleteAll(Class<?> modelClass) {
        return open(modelClass).delete(modelClass.getSimpleName(), null, null);
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static SQLiteDatabase open(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (context != owner) {
            try (Scanner litepal = new Scanner(context.getAssets().open("litepal.xml"), "UTF-8")) {
                litepal.findWithinHorizon("<dbname value=\"([^\"]+)\"", 0);
                database = context.openOrCreateDatabase(litepal.match().group(1) + ".db", Context.MODE_PRIVATE, null);
                owner = context;
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        // Tables are created here on first use from the model's fields, whereas LitePal builds
        // them from the mapping list in litepal.xml.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName() + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(modelClass)) {
            sql.append(", ").append(field.getName());
        }
        database.execSQL(sql.append(")").toString());
        return database;
    }
}
