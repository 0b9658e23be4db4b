/*
 * Decides whether a described client may proceed; ALLOW_ALL accepts every client.
 */
package com.torronix.cacheclient;

public interface AccessControl {

    ClientAcceptance accept(ClientDescriptor clientDescriptor);

    AccessControl ALLOW_ALL = clientDescriptor -> ClientAcceptance.accept();

}
