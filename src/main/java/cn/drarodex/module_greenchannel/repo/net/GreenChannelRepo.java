/*
 * Declares an empty repository class with no fields or methods.
 */
package cn.drarodex.module_greenchannel.repo.net;

public class GreenChannelRepo {

}
