/*
 * Builds a ProtoMessage, starting from its default instance.
 */
package com.google.android.gms.compat;

public final class ProtoMessageBuilder extends AbstractMessageBuilder implements an1 {
   public ProtoMessageBuilder() {
      super(ProtoMessage.getDefaultInstance());
   }

   /**
    * The argument is ignored; this delegates to the no-argument constructor.
    */
   public ProtoMessageBuilder(ViewFinder unused) {
      this();
   }

   /**
    * Makes the message mutable before appending, and returns this for chaining.
    */
   public final ProtoMessageBuilder addItem(ProtoItem item) {
      this.ensureMutable();
      ProtoMessage.addItem((ProtoMessage) this.message, item);
      return this;
   }
}
