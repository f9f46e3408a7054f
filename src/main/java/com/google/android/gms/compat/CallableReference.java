/*
 * Holds the descriptor of a callable reference: receiver, owner class, name and JVM signature.
 * kotlinClass turns the owner class into a container whose kind depends on isTopLevel.
 */
package com.google.android.gms.compat;

import java.io.Serializable;
import java.util.Objects;

public abstract class CallableReference implements ReflectedCallable, Serializable {

	/**
	 * Transient, so it is dropped when the object is serialized.
	 */
	public transient ReflectedCallable reflected;

	public final Object receiver;

	public final Class ownerClass;

	public final String name;

	public final String signature;

	public final boolean isTopLevel;

	public abstract ReflectedCallable compute();

	/**
	 * The no-argument form leaves ownerClass null, so kotlinClass returns null for such instances.
	 */
	public CallableReference() {
		NoReceiver noReceiver = NoReceiver.INSTANCE;
		this.receiver = noReceiver;
		this.ownerClass = null;
		this.name = null;
		this.signature = null;
		this.isTopLevel = false;
	}

	// Reference to ClassNames.getClassSimpleName(Object)
	public CallableReference(Object receiver, boolean isTopLevel) {
		this.receiver = receiver;
		this.ownerClass = ClassNames.class;
		this.name = "classSimpleName";
		this.signature = "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;";
		this.isTopLevel = isTopLevel;
	}
	
	public final DeclarationContainer kotlinClass() {
		DeclarationContainer container;
		Class cls = this.ownerClass;
		if (cls == null) {
			return null;
		}
		// Top-level owners get a fresh TopLevelContainer, while other owners come from
		// ReflectionSupport.getClassContainer.
		if (this.isTopLevel) {
			Objects.requireNonNull(ReflectionSupport.factory);
			container = new TopLevelContainer(cls);
		} else {
			container = ReflectionSupport.getClassContainer(cls);
		}
		return container;
	}

	/**
	 * Serializable singleton that the no-argument constructor stores as the receiver when none is
	 * bound.
	 */
	public static final class NoReceiver implements Serializable {
		public static final NoReceiver INSTANCE = new NoReceiver();
		
	}
}
