/*
 * Describes a bean property backed by a single annotated member, whose kind decides which roles it
 * plays. A field is the field, a method without parameters is the getter, a method with one
 * parameter is the setter, and a constructor parameter is the creator argument. The static
 * factories take the annotation introspector from the config when one is given, and pass it to the
 * constructor together with the name, metadata and inclusion. getAccessor and getMutator then
 * combine these role lookups by priority, and explicit naming or inclusion is never reported.
 */
package com.solrerio.blesdk.obfuscated;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.PropertyMetadata;
import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.introspect.AnnotatedField;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.introspect.AnnotatedMethod;
import com.fasterxml.jackson.databind.introspect.AnnotatedParameter;

import java.util.Collections;
import java.util.Iterator;

public class BeanPropertyInfo extends BeanPropertyDefinition {
    protected final PropertyMetadata _metadata;
    /**
     * Kept in step with getName, since both come from the same final full name in the constructor.
     */
    @Deprecated
    protected final String _name;
    protected final AnnotatedMember _member;
    protected final AnnotationIntrospector _annotationIntrospector;
    protected final PropertyName _fullName;
    protected final JsonInclude.Include _inclusion;

    /**
     * A null metadata becomes STD_OPTIONAL, so getMetadata never returns null. A null inclusion is
     * kept, and findInclusion returns it as null.
     */
    protected BeanPropertyInfo(AnnotatedMember member, PropertyName fullName, AnnotationIntrospector introspector, PropertyMetadata metadata, JsonInclude.Include inclusion) {
        this._annotationIntrospector = introspector;
        this._member = member;
        this._fullName = fullName;
        this._name = fullName.getSimpleName();
        this._metadata = metadata == null ? PropertyMetadata.STD_OPTIONAL : metadata;
        this._inclusion = inclusion;
    }

    public static BeanPropertyInfo create(MapperConfig<?> config, AnnotatedMember m) {
        // The property name is the member's own name with no namespace. Metadata and inclusion are
        // left null, so the constructor falls back to STD_OPTIONAL.
        PropertyName name = PropertyName.construct(m.getName());
        AnnotationIntrospector introspector = config == null ? null : config.getAnnotationIntrospector();
        return new BeanPropertyInfo(m, name, introspector, null, null);
    }

    public static BeanPropertyInfo createNamed(MapperConfig<?> config, AnnotatedMember m, PropertyName name) {
        return createFull(config, m, name, null, null);
    }

    public static BeanPropertyInfo createFull(MapperConfig<?> config, AnnotatedMember m, PropertyName name, PropertyMetadata metadata, JsonInclude.Include inclusion) {
        AnnotationIntrospector introspector = config == null ? null : config.getAnnotationIntrospector();
        return new BeanPropertyInfo(m, name, introspector, metadata, inclusion);
    }

    /**
     * Both this and isExplicitlyIncluded answer a constant false, whatever member or name was
     * given.
     */
    @Override
    public boolean isExplicitlyNamed() {
        return false;
    }

    @Override
    public boolean isExplicitlyIncluded() {
        return false;
    }

    @Override
    public boolean hasGetter() {
        return getGetter() != null;
    }

    @Override
    public boolean hasSetter() {
        return getSetter() != null;
    }

    @Override
    public boolean hasField() {
        return this._member instanceof AnnotatedField;
    }

    @Override
    public boolean hasConstructorParameter() {
        return this._member instanceof AnnotatedParameter;
    }

    /** Returns the member as a getter, i.e. a method without parameters. */
    @Override
    public AnnotatedMethod getGetter() {
        AnnotatedMember annotatedMember = this._member;
        // A method taking one or more parameters yields null here. The one-parameter case belongs
        // to getSetter.
        if (!(annotatedMember instanceof AnnotatedMethod) || ((AnnotatedMethod) annotatedMember).getParameterCount() != 0) {
            return null;
        }
        return (AnnotatedMethod) this._member;
    }

    /** Returns the member as a setter, i.e. a method with one parameter. */
    @Override
    public AnnotatedMethod getSetter() {
        AnnotatedMember annotatedMember = this._member;
        // A zero-parameter method is left to getGetter, so one member is never both getter and setter.
        if (!(annotatedMember instanceof AnnotatedMethod) || ((AnnotatedMethod) annotatedMember).getParameterCount() != 1) {
            return null;
        }
        return (AnnotatedMethod) this._member;
    }

    @Override
    public AnnotatedField getField() {
        AnnotatedMember annotatedMember = this._member;
        if (annotatedMember instanceof AnnotatedField) {
            return (AnnotatedField) annotatedMember;
        }
        return null;
    }

    @Override
    public Iterator<AnnotatedParameter> getConstructorParameters() {
        // Holds at most one element, the member itself, when it is a constructor parameter;
        // otherwise the result comes from arq.IG().
        AnnotatedParameter ctorParam = getConstructorParameter();
        if (ctorParam == null) {
            return arq.IG();
        }
        return Collections.singleton(ctorParam).iterator();
    }

    @Override
    public AnnotatedMember getAccessor() {
        // The getter is tried first, then the field, so a setter or constructor parameter member
        // gives null here. For example, with a field member getGetter returns null, so the field
        // is returned.
        AnnotatedMethod getter = getGetter();
        return getter == null ? getField() : getter;
    }

    @Override
    public AnnotatedMember getMutator() {
        // The priority is constructor parameter, then setter, then field, so a getter member
        // yields null.
        AnnotatedParameter ctorParam = getConstructorParameter();
        if (ctorParam != null) {
            return ctorParam;
        }
        AnnotatedMethod setter = getSetter();
        return setter == null ? getField() : setter;
    }

    /**
     * Same as getMutator, except that constructor parameters are never returned.
     */
    @Override
    public AnnotatedMember getNonConstructorMutator() {
        AnnotatedMethod setter = getSetter();
        if (setter == null) {
            return getField();
        }
        return setter;
    }

    @Override
    public AnnotatedMember getPrimaryMember() {
        // Returned whatever its kind, even when no role matches it, for example a method with two
        // parameters.
        return this._member;
    }

    @Override
    public JsonInclude.Include findInclusion() {
        return this._inclusion;
    }

    /**
     * Used by getConstructorParameters and getMutator; returns null for fields and methods.
     */
    public AnnotatedParameter getConstructorParameter() {
        AnnotatedMember annotatedMember = this._member;
        if (annotatedMember instanceof AnnotatedParameter) {
            return (AnnotatedParameter) annotatedMember;
        }
        return null;
    }

    @Override
    public boolean hasName(PropertyName name) {
        // Compares the whole PropertyName, not just the simple name string.
        return this._fullName.equals(name);
    }

    @Override
    public PropertyName getFullName() {
        return this._fullName;
    }

    @Override
    public String getName() {
        return this._fullName.getSimpleName();
    }

    @Override
    public PropertyName getWrapperName() {
        if (this._annotationIntrospector == null && this._member != null) {
            return null;
        }
        return this._annotationIntrospector.findWrapperName(this._member);
    }

    @Override
    public PropertyMetadata getMetadata() {
        return this._metadata;
    }
}
