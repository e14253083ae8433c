package com.dalvebex.tongzhuogame.ui.im_conversation_messages.contact;

import dagger.Module;

/**
 * Module of the contacts part of the chat; it provides nothing the components use.
 */
@Module
public class ContactModule {
}
