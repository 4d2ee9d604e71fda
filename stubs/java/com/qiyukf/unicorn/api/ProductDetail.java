// Stand-in for the QiYu customer-service SDK's ProductDetail (product card sent with a consultation).
package com.qiyukf.unicorn.api;

public class ProductDetail {
}
