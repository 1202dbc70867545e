/*
 * Empty abstract layer between o0_2 and HandlerDispatcher, adding no members.
 */
package app.async.handler;

import kg.o0_2;

public abstract class HandlerDispatcherBase extends o0_2 {
}
