/*
 * No setter or constructor sets the value, so it comes only from deserializing the reply.
 */
package com.melretia.onlinelibrary.Entities;

/**
 * The answer of api/customer/getIsArtificial: 1 while a human agent serves the user.
 */
public class ArtificialEntity {
    private int isArtificial;

    public int getIsArtificial() {
        return isArtificial;
    }
}
