/*
 * Converts DiscussExtra to and from a JSON string with Gson so ObjectBox can store it as a string
 * property. DiscussMemberProfile also compares extras by this JSON text.
 */
package cn.com.syrorix.edu.repository2.entity;

import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

import unnamed.DiscussExtra;

public class GsonDiscussEntityConverter implements PropertyConverter<DiscussExtra, String> {
    public Gson gson=new Gson();

    @Override
    public String convertToDatabaseValue(DiscussExtra entityProperty) {
        return gson.toJson(entityProperty);
    }

    @Override
    public DiscussExtra convertToEntityProperty(String databaseValue) {
        return gson.fromJson(databaseValue,DiscussExtra.class );
    }
}
