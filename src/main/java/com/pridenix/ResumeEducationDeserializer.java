/*
 * Gson deserializer for ResumeEducation that also accepts a bare primitive where an object is
 * expected. Objects are parsed by a new Gson that does not have this deserializer registered, so
 * parsing does not call back into this method and recurse.
 */
package com.pridenix;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

class ResumeEducationDeserializer implements JsonDeserializer<ResumeEducation>
{
    @Override
    public ResumeEducation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        // A primitive value yields an empty object instead of a parse failure
        return json.isJsonPrimitive() ? new ResumeEducation() : new Gson().fromJson(json, typeOfT);
    }
}
